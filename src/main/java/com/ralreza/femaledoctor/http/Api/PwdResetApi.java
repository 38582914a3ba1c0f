package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 重置密码 密码经MD5处理
 */

public interface PwdResetApi {
    @GET("user/pwdReset")
    Observable<HttpResponse> pwdReset(@Query("username") String username, @Query("pwd") String pwd, @Query("code") String code);
}
