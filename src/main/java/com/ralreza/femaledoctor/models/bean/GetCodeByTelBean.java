/*
 * Gson bean for looking up an invite code by phone number.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 根据手机号获取邀请码的结果 inviteCode为空表示没有邀请码
 */
public class GetCodeByTelBean {

    private int code;
    /**
     * Gson leaves this null when the key is absent, so test for both null and empty.
     */
    private String inviteCode;

    public int getCode() {
        return code;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
