package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 创建vip订单
 */

public interface CreateVipOrderApi {
    /**
     * price is a String here, not a float, so the caller's text goes out as given, only
     * URL-encoded.
     */
    @GET("order/createVipOrder")
    /**
     userId (String) 用户id, userId,
     price (float) 金额, have
     */
    Observable<HttpResponse> createVipOrder(@Query("userId")String userId, @Query("price")String price);
}
