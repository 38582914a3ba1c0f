/*
 * Declares the Retrofit call for a paged list of a user's saved addresses.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取地址列表
 */

public interface GetAddressListApi {
    /**
     * The request goes out when the Observable is subscribed, with userId, page and rows in the
     * query.
     */
    @GET("user/getAddList")
    /**
     * 获取地址列表
     * userId userId
     */
    Observable<HttpResponse> getAddressList(@Query("userId")String userId, @Query("page")int page, @Query("rows")int rows);
}
