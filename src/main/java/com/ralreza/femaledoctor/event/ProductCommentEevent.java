/*
 * Immutable holder of a single int status value passed in at construction.
 */
package com.ralreza.femaledoctor.event;

/**
 * 订单状态改变（4确认收货，7评价完成）
 */
public class ProductCommentEevent {

    private int type;

    public ProductCommentEevent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
