/*
 * Gson bean exposing only the result code of a delete-address reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 删除收货地址的结果
 */
public class AddressDeleteBean {

    private int code;

    public int getCode() {
        return code;
    }
}
