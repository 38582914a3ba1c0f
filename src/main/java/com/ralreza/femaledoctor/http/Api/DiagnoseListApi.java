/*
 * Declares the Retrofit call for a paged list of a user's consultations.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 问诊列表
 */

public interface DiagnoseListApi {
    /**
     * page and rows are ints and always sent. For example, page 2 with rows 10 adds page=2&rows=10
     * after userId.
     */
    @GET("consula/getConsList")
    /**
     * 问诊列表
     * userId userId
     */
    Observable<HttpResponse> getConsList(@Query("userId")String userId, @Query("page")int page, @Query("rows")int rows);
}
