/*
 * Gson bean for one article: a result code plus the title and content text.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 文章详情
 */
public class GetArticleDetailBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
