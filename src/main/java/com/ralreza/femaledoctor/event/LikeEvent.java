/*
 * Carries an int flag and a String type, both fixed at construction; here type is a String, not an
 * int.
 */
package com.ralreza.femaledoctor.event;

/**
 * 圈子详情里点赞或取消点赞 flag 0点赞 1取消点赞，type为圈子的类型
 */
public class LikeEvent {

    private int flag;
    private String type;

    public LikeEvent(int flag, String type) {
        this.flag = flag;
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }
}
