/*
 * Retrofit GET to pay/aliPay that sends an order number as a query parameter and emits the
 * HttpResponse through an Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AliPayApi {
    @GET("pay/aliPay")
    Observable<HttpResponse> aliPay(@Query("orderNo") String orderNo);
}
