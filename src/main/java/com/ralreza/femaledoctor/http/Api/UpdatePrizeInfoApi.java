/*
 * GETs prize/updatePrizeInfo with just userId and productId as query parameters, returning an
 * HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 领取奖品后修改挖宝记录
 */

public interface UpdatePrizeInfoApi {
    @GET("prize/updatePrizeInfo")
    Observable<HttpResponse> updatePrizeInfo(@Query("userId") String userId, @Query("productId") String productId);
}
