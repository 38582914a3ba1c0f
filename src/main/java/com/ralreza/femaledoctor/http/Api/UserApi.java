package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录
 */

public interface UserApi {
    /**
     * 账号登录
     * username(String) 手机号, password(String) MD5后的密码, platform(String) "android", userType(String) "0"
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse> login(@Field("username") String username, @Field("password") String password, @Field("platform") String platform, @Field("userType") String userType);

    /**
     * 第三方登录
     * method(String) 1微信 2QQ, openId, platform, nickname, headPortrait, gender(String) 1男 0女, userType
     */
    @GET("user/loginThird")
    Observable<HttpResponse> loginThird(@Query("method") String method, @Query("openId") String openId, @Query("platform") String platform, @Query("nickname") String nickname, @Query("headPortrait") String headPortrait, @Query("gender") String gender, @Query("userType") String userType);
}
