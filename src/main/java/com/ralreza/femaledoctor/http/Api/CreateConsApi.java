/*
 * Declares the Retrofit endpoint that creates a consultation. Retrofit generates the
 * implementation, and the returned Observable sends the GET when subscribed and emits the
 * HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 创建问诊
 */

public interface CreateConsApi {
    /**
     * All eight values go in the URL query, and a null argument is left out. files and histroyFile
     * are plain text, built by the caller.
     */
    @GET("consula/createCons")
    /**
     * 创建问诊
     * userId 用户Id
     * doctorId 医生id
     * name age context histroyFile gender
     */
    Observable<HttpResponse> createCons(@Query("userId")String userId, @Query("doctorId")String doctorId
            , @Query("name")String name
            , @Query("gender")String gender
            , @Query("files")String files
            , @Query("context")String context
            , @Query("histroyFile")String histroyFile, @Query("age")String age );

}
