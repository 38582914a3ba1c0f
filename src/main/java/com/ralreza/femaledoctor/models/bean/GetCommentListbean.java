/*
 * Gson bean for a contact-style list of users: a result code and one Data entry per user, with an
 * id, name, portrait and two counts.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录（评论我、我评论的、点赞我、我点赞的用户）
 */
public class GetCommentListbean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable, and all its fields are ints and strings.
     */
    public static class Data implements Serializable {
        private int friendUserId;
        private String friendName;
        private String friendHeadPortrait;
        /**
         * 好友个数
         */
        private int fCount;
        /**
         * 消息个数
         */
        private int ccount;

        public int getFriendUserId() {
            return friendUserId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getFriendHeadPortrait() {
            return friendHeadPortrait;
        }

        /**
         * Gson matches the field name, not the getter, so the JSON key must be fCount with a
         * lowercase f.
         */
        public int getFCount() {
            return fCount;
        }

        public int getCcount() {
            return ccount;
        }
    }
}
