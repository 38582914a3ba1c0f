/*
 * Holds one int, set in the constructor and exposed read-only through getType().
 */
package com.ralreza.femaledoctor.event;

/**
 * 支付成功 type为进入支付的界面（本地配置"enterType"）
 */
public class PaySuccessEvent {

    private int type;

    public PaySuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
