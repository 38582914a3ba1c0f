package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 删除圈子api
 */

public interface DeleteCircleApi {
    /**
     * Deletion goes over GET, and both userId and id travel in the query string.
     */
    @GET("circle/delete")
    /***
     *
     * 删除圈子
     * userId userId, have
     * id id, 删除圈子的id, have
     */

    Observable<HttpResponse> deleteCircle(@Query("userId")String userId, @Query("id")String id);
}
