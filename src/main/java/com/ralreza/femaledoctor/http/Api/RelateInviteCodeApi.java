/*
 * GETs inviteCode/relateInviteCode, passing userId, inviteCode and tel as query parameters and
 * returning an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 关联邀请码
 */

public interface RelateInviteCodeApi {
    @GET("inviteCode/relateInviteCode")
    Observable<HttpResponse> relateInviteCode(@Query("userId") String userId, @Query("inviteCode") String inviteCode, @Query("tel") String tel);
}
