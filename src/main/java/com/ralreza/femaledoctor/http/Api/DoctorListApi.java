/*
 * Declares the Retrofit call for a paged list of doctors.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 医生列表
 */

public interface DoctorListApi {
    /**
     * The int page and rows values are always in the query, next to userId.
     */
    @GET("consula/getlist")
    /**
     * 医生列表
     * userId userId
     */
    Observable<HttpResponse> getlist(@Query("userId")String userId, @Query("page")int page, @Query("rows")int rows);
}
