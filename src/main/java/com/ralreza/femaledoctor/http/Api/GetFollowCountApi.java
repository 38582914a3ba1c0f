/*
 * Declares the Retrofit call that counts a user's follows for one object type.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取关注数量
 */

public interface GetFollowCountApi {
    /**
     * objType is a String, such as -1, and is sent as a query value without change.
     */
    @GET("follow/getFollowCount")
    /**
     * userId userId, have
     * objType (String) -1(获取关注列表), have
     */
    Observable<HttpResponse> getFollowCount(@Query("userId")String userId,@Query("objType")String objType);
}
