/*
 * Gson bean exposing only the result code of a delete-order reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 删除订单的结果
 */
public class DeleteOrderBean {

    private int code;

    public int getCode() {
        return code;
    }
}
