/*
 * Declares the Retrofit call that requests a verification code for a user name.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获得验证码
 */

public interface GetCodeApi {
    /**
     * opertion is an int, so it is always sent, while a null username is left out of the query.
     */
    @GET("user/getCode")
    /**
     * 获得验证码
     * username 用户名
     * opertion (Number) //修改密码验证码, 1 注册短信
     */
    Observable<HttpResponse> getCode(@Query("username")String username, @Query("opertion") int opertion);
}
