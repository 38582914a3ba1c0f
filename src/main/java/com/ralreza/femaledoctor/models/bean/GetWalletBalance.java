/*
 * Holds a result code, walletId and a float balance, each read straight from the reply's top
 * level.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 钱包余额 walletId和balance在顶层，walletId为0表示没有钱包
 */
public class GetWalletBalance {

    private int code;
    private int walletId;
    private float balance;

    public int getCode() {
        return code;
    }

    public int getWalletId() {
        return walletId;
    }

    public float getBalance() {
        return balance;
    }
}
