/*
 * Declares the Retrofit call that fetches the home page banner information.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 获取首页顶飘信息
 */

public interface GetProductsBannerInfoApi {
    /**
     * This GET has no parameters, and subscribing to the Observable sends it.
     */
    @GET("products/getBannerInfo")
    /**
     * 获取首页顶飘信息
     *
     */
    Observable<HttpResponse> getProductsBannerInfo();
}
