/*
 * Gson bean for a new-order reply, giving the result code and the order number.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 新增订单的结果，orderNo为订单号
 */
public class CreateOrderBean {

    private int code;
    private String orderNo;

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
