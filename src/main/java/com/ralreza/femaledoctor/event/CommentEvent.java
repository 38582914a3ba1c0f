/*
 * Immutable message carrying one int id, set once in the constructor and never changed.
 */
package com.ralreza.femaledoctor.event;

/**
 * 评论圈子成功 commentId为被评论的圈子id
 */
public class CommentEvent {

    private int commentId;

    public CommentEvent(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }
}
