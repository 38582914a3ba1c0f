/*
 * Declares three overloads of one GET request to comment/commentCircle, each returning an
 * Observable of HttpResponse. All of them send userId, objId, objType and comment, and they differ
 * only in the extra query parameters they add.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommentCircleApi {


    @GET("comment/commentCircle")
    Observable<HttpResponse> commentCircle(@Query("userId") String userId,
                                           @Query("objId") String objId,
                                           @Query("objType") String objType,
                                           @Query("comment") String comment);

    /**
     * Adds purl as a fifth query parameter on top of the four shared ones.
     */
    @GET("comment/commentCircle")
    Observable<HttpResponse> commentCircle(@Query("userId") String userId,
                                           @Query("objId") String objId,
                                           @Query("objType") String objType,
                                           @Query("comment") String comment,
                                           @Query("purl") String purl);

    /**
     * Reply variant that adds replyCommentId and replyUserId. Java picks overloads here by
     * argument count because every parameter is a String, so a call with five strings always binds
     * to the purl overload and never to this one, which takes six.
     */
    @GET("comment/commentCircle")
    Observable<HttpResponse> commentCircle(@Query("userId") String userId,
                                           @Query("objId") String objId,
                                           @Query("objType") String objType,
                                           @Query("comment") String comment,
                                           @Query("replyCommentId") String replyCommentId,
                                           @Query("replyUserId") String replyUserId);
}
