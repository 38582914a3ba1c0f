/*
 * Only the result code is parsed from this reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 重置密码的结果
 */
public class PwdResetBean {

    private int code;

    public int getCode() {
        return code;
    }
}
