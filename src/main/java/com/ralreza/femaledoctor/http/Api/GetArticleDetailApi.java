/*
 * Declares the Retrofit call that fetches one article by its id.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 文章详情
 */

public interface GetArticleDetailApi {
    /**
     * id is the only query parameter, so passing null sends the request with no query at all.
     */
    @GET("article/getDetail")
    /**
     * 文章详情
     * id 文章Id
     */
    Observable<HttpResponse> getArticleDetail(@Query("id")String id);
}
