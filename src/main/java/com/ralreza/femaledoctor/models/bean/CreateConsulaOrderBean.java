/*
 * Gson bean for a create-consultation-order reply, giving the result code and the order number.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 创建问诊订单 1000新订单 1004已有未支付的订单 1005已支付
 */
public class CreateConsulaOrderBean {

    private int code;
    private String orderNo;

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
