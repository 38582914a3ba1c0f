package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/***
 * 新增订单
 */

public interface CreateOrderApi {
    /**
     * Three overloads share order/create and differ only in their parameter lists, so a call picks
     * its variant by argument count and types. This one takes twelve Strings and sends no coupon.
     */
    @GET("order/create")
    /**
     * 新增订单
     *
     * userId (int) 用户ID, ,
     * productId (int) 商品ID, ,
     * orderPrice (Number) 订单金额, ,
     * count (int) 购买数量, ,
     * tel (String) 电话号码, ,
     * sendToName (String) 联系人名字, ,
     * size (String) 尺寸, ,
     * address (String) 地址, ,
     * color (String) 颜色, ,
     * postFee (Number) 邮费, ,
     * discount (Number) 折扣, ,
     * remark (String) 备注, ,
     */
    Observable<HttpResponse> createOrder(@Query("userId")String userId
            ,@Query("productId")String productId
            ,@Query("orderPrice")String orderPrice
            ,@Query("count")String count
            ,@Query("tel")String tel
            ,@Query("sendToName")String sendToName
            ,@Query("size")String size
            ,@Query("address")String address
            ,@Query("color")String color
            ,@Query("postFee")String postFee
            ,@Query("discount")String discount
            ,@Query("remark")String remark);

    /**
     * Same as above plus ticketId. As a primitive int it is always sent, so this variant cannot
     * leave the coupon out. The first overload is the one that sends no ticketId.
     */
    @GET("order/create")
    /**
     * 新增订单
     *
     * userId (int) 用户ID, ,
     * productId (int) 商品ID, ,
     * orderPrice (Number) 订单金额, ,
     * count (int) 购买数量, ,
     * tel (String) 电话号码, ,
     * sendToName (String) 联系人名字, ,
     * size (String) 尺寸, ,
     * address (String) 地址, ,
     * color (String) 颜色, ,
     * postFee (Number) 邮费, ,
     * discount (Number) 折扣, ,
     * remark (String) 备注, ,
     * ticketId (int) 优惠劵Id, ,
     */
    Observable<HttpResponse> createOrder(@Query("userId")String userId
            ,@Query("productId")String productId
            ,@Query("orderPrice")String orderPrice
            ,@Query("count")String count
            ,@Query("tel")String tel
            ,@Query("sendToName")String sendToName
            ,@Query("size")String size
            ,@Query("address")String address
            ,@Query("color")String color
            ,@Query("postFee")String postFee
            ,@Query("discount")String discount
            ,@Query("remark")String remark
            ,@Query("ticketId")int ticketId);

    /**
     * Cart variant: thirteen Strings with shoppingCarId third, which shifts every later argument
     * by one. Passing twelve arguments picks the first overload instead, and arguments bind by
     * position, not by name.
     */
    @GET("order/create")
    /**
     * 新增订单（购物车）
     *
     * userId (int) 用户ID, ,
     * productId (int) 商品ID, ,
     * shoppingCarId (String) 购物车Id, ,
     * orderPrice (Number) 订单金额, ,
     * count (int) 购买数量, ,
     * tel (String) 电话号码, ,
     * sendToName (String) 联系人名字, ,
     * size (String) 尺寸, ,
     * address (String) 地址, ,
     * color (String) 颜色, ,
     * postFee (Number) 邮费, ,
     * discount (Number) 折扣, ,
     * remark (String) 备注, ,
     */
    Observable<HttpResponse> createOrder(@Query("userId")String userId
            ,@Query("productId")String productId
            ,@Query("shoppingCarId")String shoppingCarId
            ,@Query("orderPrice")String orderPrice
            ,@Query("count")String count
            ,@Query("tel")String tel
            ,@Query("sendToName")String sendToName
            ,@Query("size")String size
            ,@Query("address")String address
            ,@Query("color")String color
            ,@Query("postFee")String postFee
            ,@Query("discount")String discount
            ,@Query("remark")String remark);
}
