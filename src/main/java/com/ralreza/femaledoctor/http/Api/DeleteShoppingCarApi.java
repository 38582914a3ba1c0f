/*
 * Declares the Retrofit call that removes items from a user's shopping cart.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 删除购物车里的商品
 */

public interface DeleteShoppingCarApi {
    /**
     * The id string is sent as a single query value, so the caller must join several cart ids
     * before making the call.
     */
    @GET("shoppingCar/delete")
    /**
     * userId 用户id

     id (String) 数据ID shoppingCarIds以“,”分割
     */
    Observable<HttpResponse> deleteShoppingCar(@Query("userId")String userId,@Query("id")String id);
}
