/*
 * Declares the Retrofit call that asks how many consultations a user has.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取问诊数量(0表示没有)
 */

public interface GetDiagnoseCountApi {
    /**
     * The count comes back inside the emitted HttpResponse, and userId is the only query
     * parameter.
     */
    @GET("consula/getCount")
    /**
     * 获取问诊数量(0表示没有)
     * userId (String) 用户名id, have
     */
    Observable<HttpResponse> getDiagnoseCount(@Query("userId")String userId);
}
