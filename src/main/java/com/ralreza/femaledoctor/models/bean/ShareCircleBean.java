/*
 * Only the result code is parsed; the body has nothing else here.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 转发圈子的结果
 */
public class ShareCircleBean {

    private int code;

    public int getCode() {
        return code;
    }
}
