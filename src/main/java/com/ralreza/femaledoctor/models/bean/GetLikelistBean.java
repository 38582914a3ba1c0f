/*
 * Gson bean for a like list: a result code and one Data entry per like, with the user's name,
 * portrait and date.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 点赞列表
 */
public class GetLikelistBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * The key is username with a lowercase n; a userName key in the reply would leave this
         * null.
         */
        private String username;
        private String headPortrait;
        private String createDate;

        public String getUsername() {
            return username;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
