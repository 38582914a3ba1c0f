/*
 * Carries only the reply's result code, which is 0 when the key is missing.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 点赞或取消点赞的结果
 */
public class LikeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
