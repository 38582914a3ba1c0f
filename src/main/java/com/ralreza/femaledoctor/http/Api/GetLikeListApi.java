package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取点赞列表
 */

public interface GetLikeListApi {
    /**
     * When objType is 4, userId may be null, which drops it from the query, and objId carries the
     * target instead.
     */
    @GET("like/getlist")
    /*
        userId userId, have  (objType = 4 为null )
        objId objId, objType = 4 have
        objType (String) -1(评论获取点赞列表）, have (group, user)
        page (int) 页数, ,
        rows (int) 每页几条, ,
     */
    Observable<HttpResponse> getLikeList(@Query("userId")String userId,
                                         @Query("objId")String objId,
                                         @Query("objType")String objType
            , @Query("page")int page, @Query("rows")int rows);
}
