/*
 * Declares the Retrofit call that fetches articles related to a given article.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *  获取相关文章
 */

public interface GetRelateArticleApi {
    /**
     * id names the article whose related list is wanted and is the only query value.
     */
    @GET("article/recommandRelated")
    /**
     * 获取相关文章
     *
     * id id
     */
    Observable<HttpResponse> getRelateArticle(@Query("id")String id);
}
