/*
 * Holds a single int type fixed at construction, with no setter.
 */
package com.ralreza.femaledoctor.event;

/**
 * 发布圈子成功 type为圈子的类型
 */
public class PublishCircleEvent {

    private int type;

    public PublishCircleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
