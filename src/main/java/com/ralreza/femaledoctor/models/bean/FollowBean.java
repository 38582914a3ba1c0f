package com.ralreza.femaledoctor.models.bean;

/**
 * 关注/取消关注 1000成功 1004已关注 1001未关注
 */
public class FollowBean {

    private int code;

    public int getCode() {
        return code;
    }
}
