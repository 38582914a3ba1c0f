/*
 * Declares the Retrofit call for a paged list of prize products for a user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取奖品商品列表
 */

public interface GetPrizeProductsListApi {
    /**
     * The int page and rows are always in the query, while a null userId is left out.
     */
    @GET("prize/getPrizeProductsList")
    /***
     * 	userId (int) 用户ID, have
     */

    Observable<HttpResponse> getPrizeProductsList(@Query("userId") String userId,@Query("page")int page,
                                                  @Query("rows")int rows);
}
