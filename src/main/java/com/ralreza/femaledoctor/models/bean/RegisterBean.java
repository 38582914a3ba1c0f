/*
 * Carries only the result code; 0 if the key is absent.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 注册的结果
 */
public class RegisterBean {

    private int code;

    public int getCode() {
        return code;
    }
}
