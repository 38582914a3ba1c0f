/*
 * Gson bean exposing only the result code of a delete-comment reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 删除评论的结果
 */
public class DeleteCommentBean {

    private int code;

    public int getCode() {
        return code;
    }
}
