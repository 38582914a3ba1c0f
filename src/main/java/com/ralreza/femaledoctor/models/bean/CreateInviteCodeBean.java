/*
 * Gson bean for a new-invite-code reply, with the result code and a nested data object.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 新增邀请码的结果
 */
public class CreateInviteCodeBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Parsed as an int, so an invite code with leading zeros loses them.
         */
        private int inviteCode;

        public int getInviteCode() {
            return inviteCode;
        }
    }
}
