/*
 * Gson bean exposing only the result code of a delete-cart-item reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 删除购物车商品的结果
 */
public class DeleteShoppingCarBean {

    private int code;

    public int getCode() {
        return code;
    }
}
