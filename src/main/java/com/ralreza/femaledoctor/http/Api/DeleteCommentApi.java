/*
 * Declares the Retrofit call that deletes a comment for a user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 删除评论
 */

public interface DeleteCommentApi {
    /**
     * userId and the comment id both go in the query string, and nothing is sent until the
     * Observable is subscribed.
     */
    @GET("comment/delete")
    /**
     * 删除评论
     * userId 用户id
     * id id
     */
    Observable<HttpResponse> deleteComment(@Query("userId")String userId,@Query("id")String id);
}
