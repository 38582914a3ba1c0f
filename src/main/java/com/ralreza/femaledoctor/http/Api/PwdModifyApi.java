package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 修改密码 新旧密码都经MD5处理
 */

public interface PwdModifyApi {
    @GET("user/pwdModify")
    Observable<HttpResponse> pwdModify(@Query("userId") String userId, @Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);
}
