package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取圈子主页
 */

public interface GetUserHomeCircleApi {
    /**
     * The key FriendUserId keeps its capital F. It comes before userId, and both are Strings, so
     * swapping them still compiles.
     */
    @GET("circle/getUserHome")
    /**
     * 获取主页列表
     * page (int) 页数, ,
     * rows (int) 每页几条, ,
     * FriendUserId FriendUserId, 朋友的用户Id,have
     * userId userId, 当前用户Id,have
     */
    Observable<HttpResponse> getUserHomeCircle(@Query("FriendUserId")String FriendUserId
            , @Query("userId")String userId
            , @Query("page")int page, @Query("rows")int rows);
}
