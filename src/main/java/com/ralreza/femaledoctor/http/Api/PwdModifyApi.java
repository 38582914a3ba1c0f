/*
 * Form-encoded POST to user/pwdModify with userId, oldPwd and newPwd; @FormUrlEncoded is required
 * for Retrofit to accept the @Field parameters.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改密码 新旧密码都经MD5处理
 */

public interface PwdModifyApi {
    @FormUrlEncoded
    @POST("user/pwdModify")
    Observable<HttpResponse> pwdModify(@Field("userId") String userId, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);
}
