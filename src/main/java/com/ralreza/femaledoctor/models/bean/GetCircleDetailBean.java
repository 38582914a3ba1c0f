/*
 * Gson bean for one circle post's detail: a result code, then data with the picture string and the
 * comments, each holding its replies.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子详情 purl为逗号分隔的图片地址
 */
public class GetCircleDetailBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * For example, a.jpg,b.jpg yields two addresses after splitting on commas.
         */
        private String purl;
        private List<Info> info;

        public String getPurl() {
            return purl;
        }

        public List<Info> getInfo() {
            return info;
        }

        /**
         * 评论
         */
        public static class Info implements Serializable {
            private int comId;
            private String comment;
            private List<ReplyInfo> replyInfo;

            /**
             * 评论的回复
             */
            public static class ReplyInfo implements Serializable {
                private int replyId;
                private int replyUserId;
                private String replyComment;
                private String replyCommentName;

                public int getReplyId() {
                    return replyId;
                }

                public int getReplyUserId() {
                    return replyUserId;
                }

                public String getReplyComment() {
                    return replyComment;
                }

                public String getReplyCommentName() {
                    return replyCommentName;
                }
            }
        }
    }
}
