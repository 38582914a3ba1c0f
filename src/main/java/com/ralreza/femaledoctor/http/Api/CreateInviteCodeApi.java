/*
 * Declares the Retrofit call that asks the server to create an invite code for a user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/***
 * 新增邀请码
 */

public interface CreateInviteCodeApi {
    /**
     * userId is the only query value, and passing null drops it from the request.
     */
    @GET("inviteCode/create")
    /**
     * 新增邀请码
     *
     * userId (int) 用户ID, ,
     */
    Observable<HttpResponse> createInviteCode(@Query("userId")String userId);
}
