/*
 * Holds a result code and the repost list of a circle post; each entry gives the reposting user's
 * name, head portrait string, text content and date, read through getters only.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 圈子的转发列表
 */
public class GetRepostCircleBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String repostUserName;
        private String repostHeadPortrait;
        private String content;
        /**
         * createDate stays a raw string exactly as it was sent.
         */
        private String createDate;

        public String getRepostUserName() {
            return repostUserName;
        }

        public String getRepostHeadPortrait() {
            return repostHeadPortrait;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
