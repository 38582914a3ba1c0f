/*
 * GETs shoppingCar/update with userId, id and count, each passed as a string query parameter.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 修改购物车商品数量
 */

public interface UpdateShoppingCarApi {
    @GET("shoppingCar/update")
    Observable<HttpResponse> updateShoppingCar(@Query("userId") String userId, @Query("id") String id, @Query("count") String count);
}
