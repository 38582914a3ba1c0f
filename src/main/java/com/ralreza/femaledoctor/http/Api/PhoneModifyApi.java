/*
 * Declares the Retrofit call that changes a user's phone number using a verification code.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 修改电话
 */

public interface PhoneModifyApi {
    /**
     * userId, the new phone and the code are sent as query parameters, and Retrofit URL-encodes
     * each value.
     */
    @GET ("user/phoneModify")
    /**
     *
     *
     * 修改手机号
     * userId(String) userId,
     * phone(String)手机号
     * code(String) 验证码
     */
    Observable<HttpResponse> phoneModify(@Query("userId")String userId, @Query("phone")String phone, @Query("code")String code);
}
