/*
 * Immutable message with one int, fixed in the constructor and read through getType().
 */
package com.ralreza.femaledoctor.event;

/**
 * 申请退款成功 type为申请时订单的状态（2或4）
 */
public class ApplyRefundSuccessEvent {

    private int type;

    public ApplyRefundSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
