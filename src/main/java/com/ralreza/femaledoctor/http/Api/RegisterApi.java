/*
 * Form-encoded POST to user/register with tel, pwd, smsCode and type fields; all four are strings
 * and go in the request body.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 注册 密码经MD5处理
 */

public interface RegisterApi {
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResponse> register(@Field("tel") String tel, @Field("pwd") String pwd, @Field("smsCode") String smsCode, @Field("type") String type);
}
