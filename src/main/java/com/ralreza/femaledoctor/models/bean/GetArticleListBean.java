/*
 * Gson bean for the article list: a result code and one Data entry per article, with id, title,
 * description, picture address and creation time.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 文章列表
 */
public class GetArticleListBean {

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
        private String description;
        private String purl;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPurl() {
            return purl;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
