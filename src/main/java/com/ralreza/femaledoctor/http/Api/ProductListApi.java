/*
 * Requests one page of products from products/getlist; userId, typeId, the page number and the
 * page size go as query parameters.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 商品列表 typeId为-1时查询全部
 */

public interface ProductListApi {
    @GET("products/getlist")
    Observable<HttpResponse> getProductList(@Query("userId") String userId, @Query("typeId") String typeId, @Query("page") int page, @Query("rows") int rows);
}
