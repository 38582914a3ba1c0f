/*
 * Gson bean exposing only the result code of a verification-code request.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 获取验证码的结果
 */
public class GetCodeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
