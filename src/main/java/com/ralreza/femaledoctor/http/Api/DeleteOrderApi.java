/*
 * Declares the Retrofit call that deletes one of a user's orders by id.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 删除订单
 */

public interface DeleteOrderApi {
    /**
     * userId and id are sent as query parameters, and the result comes back in the emitted
     * HttpResponse.
     */
    @GET("order/delete")
    /**
     * userId 用户id, have
     * id 删除针对id, have
     */
    Observable<HttpResponse> deleteOrder(@Query("userId")String userId, @Query("id")String id);
}
