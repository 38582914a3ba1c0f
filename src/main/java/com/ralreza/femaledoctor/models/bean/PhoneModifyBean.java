/*
 * Only the result code is parsed; any other key in the reply is ignored.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 修改手机号的结果
 */
public class PhoneModifyBean {

    private int code;

    public int getCode() {
        return code;
    }
}
