/*
 * Declares the Retrofit GET that creates a consultation order between a user and a doctor.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 创建问诊订单
 */

public interface CreateConsulaOrderApi {
    /**
     * Retrofit turns the float price into text, so 9.9f is sent as price=9.9.
     */
    @GET("order/createConsulaOrder")
    /**
     * 创建问诊订单
     * userId 用户id
     * doctorId 医生id
     */
    Observable<HttpResponse> createConsulaOrder(@Query("userId")String userId, @Query("doctorId")String doctorId
            , @Query("price")float price);
}
