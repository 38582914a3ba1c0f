/*
 * Carries only a result code and serves several replies with no other payload.
 */
package com.ralreza.femaledoctor.models.resultmodels;

/**
 * 只带返回码的结果（验证码、注册、重置密码）
 */
public class VerifyCodeResultModel {

    private int code;

    public int getCode() {
        return code;
    }
}
