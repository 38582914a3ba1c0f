/*
 * Carries only the result code; callers branch on getCode.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改购物车商品数量的结果
 */
public class UpdateShoppingCarBean {

    private int code;

    public int getCode() {
        return code;
    }
}
