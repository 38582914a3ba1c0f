/*
 * Declares the Retrofit call that fetches one circle post by id.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 圈子详情
 */

public interface GetCircleDetailApi {
    /**
     * id is the only query parameter, and the server's reply is emitted as an HttpResponse.
     */
    @GET("circle/getDetail")
    /***
     * 获取圈子详情
     * id id
     */

    Observable<HttpResponse> getCircleDetail(@Query("id")String id);
}
