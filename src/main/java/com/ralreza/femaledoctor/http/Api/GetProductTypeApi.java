/*
 * Declares the Retrofit call that fetches the product categories for a user.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取商品的种类
 */

public interface GetProductTypeApi {
    /**
     * userId is the only query value, and the categories come back in the HttpResponse.
     */
    @GET("products/getProductType")
    /**
     * 获取商品的种类
     *
     * userId userId
     *
     */
    Observable<HttpResponse> getProductType(@Query("userId") String userId);
}
