/*
 * GETs prize/savePrizeInfo with userId, productId and successFlag as query strings, so the flag
 * must already be text.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 保存挖宝记录 successFlag 1成功 0失败
 */

public interface SavePrizeInfoApi {
    @GET("prize/savePrizeInfo")
    Observable<HttpResponse> savePrizeInfo(@Query("userId") String userId, @Query("productId") String productId, @Query("successFlag") String successFlag);
}
