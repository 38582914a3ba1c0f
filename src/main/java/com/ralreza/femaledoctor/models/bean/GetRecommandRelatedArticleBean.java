/*
 * Holds a result code and a list of related articles, each with an id, a title, a purl string and
 * a creation time, all read-only after parsing.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 相关文章
 */
public class GetRecommandRelatedArticleBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String title;
        private String purl;
        /**
         * createTime is kept as the server's string; no date parsing happens here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPurl() {
            return purl;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
