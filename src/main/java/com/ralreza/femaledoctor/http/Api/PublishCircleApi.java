/*
 * GETs circle/publish with seven string query parameters. Retrofit drops any parameter whose value
 * is null, so a plain publish may leave repostFlag and originCid null.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 发布或转发圈子 转发时repostFlag为"1"，originCid为原圈子ID
 */

public interface PublishCircleApi {
    @GET("circle/publish")
    Observable<HttpResponse> publishCircle(@Query("userId") String userId, @Query("purl") String purl, @Query("content") String content, @Query("title") String title, @Query("type") String type, @Query("repostFlag") String repostFlag, @Query("originCid") String originCid);
}
