/*
 * Declares one Retrofit GET to order/create that carries a whole order, including the cart entry
 * id, delivery details and price fields, as thirteen string query parameters, and returns an
 * Observable of HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CreateCarOrderApi {
    /**
     * Every value, including numeric ones such as orderPrice, count, postFee and discount, is
     * passed as a String, so formatting is up to the caller. Arguments must follow this exact
     * order, since all share one type and a swapped pair still compiles.
     */
    @GET("order/create")
    Observable<HttpResponse> createOrder(@Query("userId") String userId,
                          @Query("productId") String productId,
                          @Query("shoppingCarId") String shoppingCarId,
                          @Query("orderPrice") String orderPrice,
                          @Query("count") String count,
                          @Query("tel") String tel,
                          @Query("sendToName") String sendToName,
                          @Query("size") String size,
                          @Query("address") String address,
                          @Query("color") String color,
                          @Query("postFee") String postFee,
                          @Query("discount") String discount,
                          @Query("remark") String remark);
}
