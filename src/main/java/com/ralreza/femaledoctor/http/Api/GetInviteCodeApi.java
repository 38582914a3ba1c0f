/*
 * Declares the Retrofit call that reads a user's existing invite code.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取邀请码
 */

public interface GetInviteCodeApi {
    /**
     * It shares the inviteCode path with the create call, and userId is the only query value.
     */
    @GET("inviteCode/getInviteCode")
    /***
     * 	userId (Number) 用户ID, ,
     */
    Observable<HttpResponse> getInviteCode(@Query("userId")String userId);
}
