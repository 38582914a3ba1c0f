package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取转发列表
 */

public interface GetRepostCircleListApi {
    /**
     * One id plus paging. page and rows are ints and always sent.
     */
    @GET("circle/getRepostCircle")
    /***
     * id id return  id 进行评论
     * page (int) 页数, ,
     * rows (int) 每页几条, ,
     */

    Observable<HttpResponse> getRepostCircleList(@Query("id")String id
            ,@Query("page")int page,@Query("rows")int rows);
}
