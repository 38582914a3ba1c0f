/*
 * Declares the Retrofit call for a paged list of the items in a user's shopping cart.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取购物车列表
 */

public interface GetShoppingCarListApi {
    /**
     * page and rows are ints and always sent, and a null userId is left out of the query.
     */
    @GET("shoppingCar/getlist")
    /**
     * 获取我的购物车
     * userId userId, have
     */
    Observable<HttpResponse> getShoppingCarList(@Query("userId")String userId
            , @Query("page")int page, @Query("rows")int rows);
}
