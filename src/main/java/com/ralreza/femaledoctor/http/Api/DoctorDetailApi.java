/*
 * Declares the Retrofit call that loads a doctor's details as seen by a given user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 医生详情
 */

public interface DoctorDetailApi {
    /**
     * Both ids are Strings, so passing null for either one leaves it out of the query.
     */
    @GET("consula/doctorDetail")
    /**
     * 医生详情
     * userId userId
     * doctorId 医生Id
     */
    Observable<HttpResponse> doctorDetail(@Query("userId")String userId, @Query("doctorId")String doctorId);
}
