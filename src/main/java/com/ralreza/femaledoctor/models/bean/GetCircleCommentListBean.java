/*
 * Gson bean for a comment list. data wraps info, a list of comments, each with its author, text,
 * date, portrait, picture string and nested replies.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 评论列表（圈子和商品共用）
 */
public class GetCircleCommentListBean {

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
         * The list sits under an info key inside data, not directly under data.
         */
        private List<Info> info;

        public List<Info> getInfo() {
            return info;
        }

        public static class Info {
            private int comId;
            private int commentUserId;
            private String comment;
            private String commentName;
            private String createDate;
            private String headPortrait;
            private String compurl;
            /**
             * Reuses the reply type from GetCircleDetailBean, so a field change there changes how
             * both beans parse.
             */
            private List<GetCircleDetailBean.Data.Info.ReplyInfo> replyInfo;

            public int getComId() {
                return comId;
            }

            public int getCommentUserId() {
                return commentUserId;
            }

            public String getComment() {
                return comment;
            }

            public String getCommentName() {
                return commentName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getCompurl() {
                return compurl;
            }

            public List<GetCircleDetailBean.Data.Info.ReplyInfo> getReplyInfo() {
                return replyInfo;
            }
        }
    }
}
