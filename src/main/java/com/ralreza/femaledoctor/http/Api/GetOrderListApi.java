package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取订单列表
 */

public interface GetOrderListApi {
    /**
     * status "0" returns all orders. page and rows are ints and always sent.
     */
    @GET("order/getlist")
    /**
     * 获取订单列表
     * userId userId, have
     * status (String) 0 （get 查询）, have(0 全部, 1 待支付,2 待发货, 4 待评论, 5 售后列表，6 确认收货, 7 评论)
     */
    Observable<HttpResponse> getOrderList(@Query("userId")String userId, @Query("status")String status
            , @Query("page")int page, @Query("rows")int rows);
}
