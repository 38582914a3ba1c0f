/*
 * Declares one Retrofit call that both follows and unfollows a target for a user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 关注/取消关注
 */

public interface FollowApi {
    /**
     * followFlag is a String, so the caller chooses its text. objType tells the server what kind
     * of object objId names.
     */
    @GET("follow/follow")
    /**
     * 关注
     * userId 用户id
     * objId 针对关注Id
     * objType
     * followFlag (byte) false（取消关注）
     */
    Observable<HttpResponse> follow(@Query("userId")String userId, @Query("objId")String objId
            , @Query("objType")String objType, @Query("followFlag")String followFlag);
}
