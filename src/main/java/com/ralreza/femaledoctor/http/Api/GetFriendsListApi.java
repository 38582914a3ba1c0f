package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取列表
 */

public interface GetFriendsListApi {
    /**
     * The path is comment/getList with a capital L, unlike the other getlist paths, and is sent as
     * written.
     */
    @GET("comment/getList")
    /**
     * 获取列表
     * 	userId (Number) 所有用户--评论我，我评论的,点赞我，我点赞的, ,
     * 	page (Number) 第几页, ,
     * 	rows (Number) 每页几条数据, ,
     */
    Observable<HttpResponse> getFriendsList(@Query("userId")String userId
            , @Query("page")int page, @Query("rows")int rows);
}
