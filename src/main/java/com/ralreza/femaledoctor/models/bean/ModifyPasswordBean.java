/*
 * Carries only the result code; callers branch on getCode alone.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改密码的结果
 */
public class ModifyPasswordBean {

    private int code;

    public int getCode() {
        return code;
    }
}
