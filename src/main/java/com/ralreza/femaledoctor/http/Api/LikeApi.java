package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 点赞
 */

public interface LikeApi {
    /**
     * likeFlag comes second, before objId and objType, unlike follow, where the flag is last.
     */
    @GET("like/like")
    /**
     * 点赞
     * userId 用户名
     * objId 针对id
     * objType 点赞针对的是什么 group(0) user(1)
     * likeFlag (byte) false（取消点赞）, have
     */
    Observable<HttpResponse> like(@Query("userId")String userId, @Query("likeFlag")String likeFlag
            , @Query("objId")String objId, @Query("objType")String objType);
}
