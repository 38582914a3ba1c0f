/*
 * Gson bean exposing only the result code of an update-address reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改收货地址的结果
 */
public class AddressUpdateBean {

    private int code;

    public int getCode() {
        return code;
    }
}
