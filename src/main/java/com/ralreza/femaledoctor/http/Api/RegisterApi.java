package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 注册 密码经MD5处理
 */

public interface RegisterApi {
    @GET("user/register")
    Observable<HttpResponse> register(@Query("tel") String tel, @Query("pwd") String pwd, @Query("smsCode") String smsCode, @Query("type") String type);
}
