/*
 * Declares the Retrofit call that fetches one consultation's details.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 问诊详情
 */

public interface DiagnoseDetailApi {
    /**
     * The consultation id is an int, so it is always in the query, while a null userId is left
     * out.
     */
    @GET("consula/getDetail")
    /**
     * 问诊详情
     * userId userId
     * id 问诊id
     */
    Observable<HttpResponse> getDetail(@Query("userId")String userId, @Query("id")int id);
}
