/*
 * Carries only the result code of the publish reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 发布圈子的结果
 */
public class PublishCircleBean {

    private int code;

    public int getCode() {
        return code;
    }
}
