/*
 * Gson bean exposing only the result code of an add-address reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 新增收货地址的结果
 */
public class AddressAddBean {

    private int code;

    public int getCode() {
        return code;
    }
}
