package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取关注列表
 */

public interface GetFollowListApi {
    /**
     * Same path family as follow/getFollowCount, but here objType "0" selects followed users and
     * results are paged.
     */
    @GET("follow/getlist")
    /*
    *userId userId, have
    objType (String) 0 (关注用户获取列表), have
    page (int) 页数, ,
    rows (int) 每页几条, ,
     */
    Observable<HttpResponse> getlist(@Query("userId")String userId, @Query("objType")String objType
            , @Query("page")int page, @Query("rows")int rows);
}
