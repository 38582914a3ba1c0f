/*
 * Carries one int type, set once and only read afterwards.
 */
package com.ralreza.femaledoctor.event;

/**
 * 转发圈子成功 type为圈子的类型
 */
public class ShareEvent {

    private int type;

    public ShareEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
