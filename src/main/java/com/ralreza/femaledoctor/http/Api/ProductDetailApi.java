/*
 * GETs products/getDetail with the product id as the only query parameter, returning the reply as
 * an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 商品详情
 */

public interface ProductDetailApi {
    @GET("products/getDetail")
    Observable<HttpResponse> getProductDetail(@Query("id") String id);
}
