/*
 * Declares the Retrofit call for a paged list of articles, with no user id.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 文章列表
 */

public interface GetArticleListApi {
    /**
     * page and rows are the only parameters. Both are ints, so every request carries both.
     */
    @GET("article/getlist")
    /**
     * 文章列表
     *  page (Number) 第几页, ,
     * 	rows (Number) 每页几条数据, ,
     */
    Observable<HttpResponse> getArticleList(@Query("page")int page, @Query("rows")int rows);
}
