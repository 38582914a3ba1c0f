/*
 * Retrofit service: the CommentOrderBean is sent as the POST body to comment/commentOrder, and the
 * reply arrives as an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;
import com.ralreza.femaledoctor.models.bean.CommentOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 评价订单商品 请求体为JSON
 */

public interface CommentOrderApi {
    @POST("comment/commentOrder")
    Observable<HttpResponse> commentOrder(@Body CommentOrderBean commentOrderBean);
}
