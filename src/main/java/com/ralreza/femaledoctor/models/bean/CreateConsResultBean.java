/*
 * Gson bean exposing only the result code of a create-consultation reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 创建问诊的结果
 */
public class CreateConsResultBean {

    private int code;

    public int getCode() {
        return code;
    }
}
