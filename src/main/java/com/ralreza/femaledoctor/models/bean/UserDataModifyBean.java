/*
 * Carries only the result code of the profile change.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改个人资料的结果
 */
public class UserDataModifyBean {

    private int code;

    public int getCode() {
        return code;
    }
}
