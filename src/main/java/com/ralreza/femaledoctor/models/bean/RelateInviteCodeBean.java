/*
 * Only the result code is kept; callers branch on getCode.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 关联邀请码的结果
 */
public class RelateInviteCodeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
