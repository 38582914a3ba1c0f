/*
 * GETs order/updateStatus with userId, orderNo and the new status, all sent as string query
 * parameters.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 修改订单状态
 */

public interface UpdateOrderStatusApi {
    @GET("order/updateStatus")
    Observable<HttpResponse> updateOrderStatus(@Query("userId") String userId, @Query("orderNo") String orderNo, @Query("status") String status);
}
