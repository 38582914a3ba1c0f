/*
 * Gson bean exposing only the result code of a refund request reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 申请退款的结果
 */
public class ApplyRefundOrderBean {

    private int code;

    public int getCode() {
        return code;
    }
}
