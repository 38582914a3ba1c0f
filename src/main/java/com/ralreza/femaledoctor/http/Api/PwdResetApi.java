/*
 * Form-encoded POST to user/pwdReset with username, pwd and code as @Field values, with the reply
 * wrapped in an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 重置密码 密码经MD5处理
 */

public interface PwdResetApi {
    @FormUrlEncoded
    @POST("user/pwdReset")
    Observable<HttpResponse> pwdReset(@Field("username") String username, @Field("pwd") String pwd, @Field("code") String code);
}
