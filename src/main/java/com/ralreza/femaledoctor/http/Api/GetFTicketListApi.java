/*
 * Declares the Retrofit call for a paged list of the coupons a user holds now.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取用户当前优惠券列表
 */

public interface GetFTicketListApi {
    /**
     * The path is under prize, but the call returns tickets. userId, page and rows are sent in
     * that order.
     */
    @GET("prize/getTicketList")
    /**
     * 获取用户当前优惠券列表
     *
     * userId (int) 用户ID, have
     */
    Observable<HttpResponse> getFTicketList(@Query("userId") String userId,@Query("page")int page,
                                            @Query("rows")int rows);
}
