/*
 * Declares the Retrofit call that fetches the prize draw probabilities.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 获取抽奖概率
 */

public interface GetProbabilityApi {
    /**
     * It takes no parameters, so every call sends the same request.
     */
    @GET("prize/getProbability")
    /**
     * 获取抽奖概率
     *
     */
    Observable<HttpResponse> getProbability();
}
