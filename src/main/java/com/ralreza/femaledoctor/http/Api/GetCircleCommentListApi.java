package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 圈子评论列表
 */

public interface GetCircleCommentListApi {
    /**
     * objType is a String even though the comment calls it int, so circle comments are requested
     * with "0". page and rows follow.
     */
    @GET("comment/getCommentList")
    /***
     * 获取圈子评论
     * page (int) 页数, ,
     * rows (int) 每页几条, ,
     * objId (String) 圈子Id, ,
     * objType (int) 0( 圈子 评论), ,
     */
    Observable<HttpResponse> getCircleCommentList(@Query("objId")String objId,
                                                  @Query("objType")String objType
            , @Query("page")int page, @Query("rows")int rows);
}
