/*
 * Retrofit endpoint that requests WeChat prepay data for one order number and emits the raw reply
 * as an HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信支付 取得预支付信息
 */

public interface WeichatPayApi {
    @GET("pay/weichatPay")
    Observable<HttpResponse> weichatPay(@Query("orderNo") String orderNo);
}
