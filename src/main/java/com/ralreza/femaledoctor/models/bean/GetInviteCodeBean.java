/*
 * Gson bean for an invite code reply; unlike GetCodeByTelBean, the code here is an int and 0 when
 * missing.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 获取邀请码的结果
 */
public class GetInviteCodeBean {

    private int code;
    private int inviteCode;

    public int getCode() {
        return code;
    }

    public int getInviteCode() {
        return inviteCode;
    }
}
