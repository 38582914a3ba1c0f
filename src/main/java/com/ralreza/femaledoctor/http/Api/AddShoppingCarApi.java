/*
 * Declares a Retrofit GET to shoppingCar/add that passes the user, product, count, size and color
 * as query strings and emits the server's HttpResponse through an RxJava Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddShoppingCarApi {
    @GET("shoppingCar/add")
    Observable<HttpResponse> addShoppingCar(@Query("userId") String userId,
                                      @Query("productId") String productId,
                                      @Query("count") String count,
                                      @Query("size") String size,
                                      @Query("color") String color);
}
