/*
 * Declares the request to apply for an order refund as a Retrofit GET to order/applyRefund that
 * returns an RxJava Observable of the shared HttpResponse type.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApplyRefundOrderApi {
    /**
     * All four values go into the URL query string, where Retrofit URL-encodes each one.
     */
    @GET("order/applyRefund")
    Observable<HttpResponse> applyRefundOrder(@Query("userId") String userId,
                               @Query("refundReason") String refundReason,
                               @Query("refundPostCode") String refundPostCode,
                               @Query("orderNo") String orderNo);

    /**
     * Same path without refundPostCode, so the query carries only userId, refundReason and
     * orderNo.
     */
    @GET("order/applyRefund")
    Observable<HttpResponse> applyRefundOrder(@Query("userId") String userId,
                               @Query("refundReason") String refundReason,
                               @Query("orderNo") String orderNo);
}
