/*
 * Gson bean for a follow count reply, with the code and count side by side at the top level.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 关注数量 count在顶层
 */
public class GetFollowCountBean {

    private int code;
    private int count;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
}
