/*
 * Gson bean for the consultation list: a result code and one Data entry per consultation.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 问诊列表 replyUserId为回复的医生Id
 */
public class DiagnoseListBean {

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
        /**
         * 0 when the reply lacks the field, because Gson leaves the int default.
         */
        private int replyUserId;
        private String name;
        private String context;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public int getReplyUserId() {
            return replyUserId;
        }

        public String getName() {
            return name;
        }

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
