/*
 * Gson bean exposing only the result code of a comment reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 评论的结果
 */
public class CommentCircleBean {

    private int code;

    public int getCode() {
        return code;
    }
}
