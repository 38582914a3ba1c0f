/*
 * Gson bean exposing only the result code of a delete-circle reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 删除圈子的结果
 */
public class DeleteCircleBean {

    private int code;

    public int getCode() {
        return code;
    }
}
