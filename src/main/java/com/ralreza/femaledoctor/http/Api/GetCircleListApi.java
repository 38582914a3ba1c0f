package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 圈子列表
 */

public interface GetCircleListApi {
    /**
     * type goes first and is a String, so the recommended feed is requested with "0". page and
     * rows follow.
     */
    @GET("circle/getlist")
    /***
     * 获取圈子列表
     * page (int) 页数, ,
     * rows (int) 每页几条, ,
     * type type, 类型（0 推荐）, have
     * userId userId
     */
    Observable<HttpResponse> getCirclelist(@Query("type")String type,@Query("userId")String userId
            ,@Query("page")int page,@Query("rows")int rows);
}
