/*
 * Gson bean for a list of circle posts. Each Data carries the author, text, pictures and counters,
 * and a reposted post carries its original in Repost. The comment count, like count and like flag
 * are the only fields with setters, so a held entry can be updated in place.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表（圈子、个人主页共用） purl为逗号分隔的图片地址，转发的圈子带repost
 */
public class GetCircleListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable together with Repost, so a whole entry, including its original post, serializes
     * as one object.
     */
    public static class Data implements Serializable {
        private int id;
        private int userId;
        private int type;
        private String userName;
        private String headPortrait;
        private String content;
        private String createDate;
        /**
         * For example, a.jpg,b.jpg splits into two addresses; String.split on an empty value still
         * returns one empty element.
         */
        private String purl;
        private int repostNum;
        private int comNum;
        private int likeCount;
        /**
         * 0 未点赞 1 已点赞
         */
        private int likeFlag;
        /**
         * Null when the reply has no repost object, so check it before reading the original's
         * fields.
         */
        private Repost repost;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPurl() {
            return purl;
        }

        public int getRepostNum() {
            return repostNum;
        }

        public int getComNum() {
            return comNum;
        }

        /**
         * Changes only the local copy; nothing here sends the new value to the server.
         */
        public void setComNum(int comNum) {
            this.comNum = comNum;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Keep this in step with likeFlag. For example, a like turns flag 0 into 1 and count 4
         * into 5, and removing it reverses both.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        /**
         * Expected values are 0 and 1; the setter does not check the value.
         */
        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        public Repost getRepost() {
            return repost;
        }

        /**
         * 被转发的原圈子
         */
        public static class Repost implements Serializable {
            private String originUserName;
            private String originContent;
            private String originPurl;

            public String getOriginUserName() {
                return originUserName;
            }

            public String getOriginContent() {
                return originContent;
            }

            public String getOriginPurl() {
                return originPurl;
            }
        }
    }
}
