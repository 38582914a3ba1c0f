/*
 * Gson bean exposing only the result code of a withdrawal reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 提现的结果 1008为余额不足
 */
public class CashingWalletBean {

    private int code;

    public int getCode() {
        return code;
    }
}
