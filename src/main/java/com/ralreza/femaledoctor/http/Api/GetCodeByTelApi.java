/*
 * Declares the Retrofit call that requests a verification code for a phone number.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取验证码
 */

public interface GetCodeByTelApi {
    /**
     * The path is under inviteCode, not user, and tel is the only query value.
     */
    @GET("inviteCode/getCodeByTel")
    /***
     *
     * 使用手机号获取验证码
     * tel (String) 手机号, have
     */

    Observable<HttpResponse> getCodeByTel(@Query ("tel")String tel);
}
