/*
 * Gson bean exposing only the result code of an add-to-cart reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 加入购物车的结果
 */
public class AddShoppingCarBean {

    private int code;

    public int getCode() {
        return code;
    }
}
