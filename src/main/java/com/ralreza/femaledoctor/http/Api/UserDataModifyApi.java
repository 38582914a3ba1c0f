/*
 * Retrofit endpoint that sends a user's new avatar and nickname as GET query parameters and emits
 * the raw reply as an HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 修改个人资料（头像、昵称）
 */

public interface UserDataModifyApi {
    @GET("user/userModify")
    Observable<HttpResponse> userDataModify(@Query("userId") String userId, @Query("headPortrait") String headPortrait, @Query("nickname") String nickname);
}
