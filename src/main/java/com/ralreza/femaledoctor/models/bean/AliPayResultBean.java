/*
 * Gson bean holding the result code and the data string of an Alipay order reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 支付宝支付 data为签名后的订单信息
 */
public class AliPayResultBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
