/*
 * Holds a result code and a user Data object with id, head portrait, nickname and alias, all
 * read-only after parsing.
 */
package com.ralreza.femaledoctor.models.resultmodels;

/**
 * 登录返回的用户资料
 */
public class UserDataResultModel {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int userId;
        private String headPortrait;
        private String nickname;
        /**
         * alias arrives as a string and is only exposed through its getter here.
         */
        private String alias;

        public int getUserId() {
            return userId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAlias() {
            return alias;
        }
    }
}
