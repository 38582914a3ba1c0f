/*
 * Carries only the result code of the status update.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改订单状态的结果
 */
public class UpdateOrderStatus {

    private int code;

    public int getCode() {
        return code;
    }
}
