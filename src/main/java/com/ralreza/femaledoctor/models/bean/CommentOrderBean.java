/*
 * Request body for rating an order. The caller sets the user, order and object type, then fills
 * the list from getOrderCommentList with one entry per rated item.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价的请求体
 */
public class CommentOrderBean {

    private int userId;
    private String orderId;
    private String objType;
    /**
     * Starts empty and is exposed by reference with no setter, so callers add entries directly to
     * this list.
     */
    private List<OrderCommentList> orderCommentList = new ArrayList<>();

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public List<OrderCommentList> getOrderCommentList() {
        return orderCommentList;
    }

    /**
     * One rating entry: objId names the rated object and purl holds an attached picture address.
     * position is stored with the entry and sent unchanged.
     */
    public static class OrderCommentList {
        private int objId;
        private String comment;
        private String purl;
        private int position;

        public int getObjId() {
            return objId;
        }

        public void setObjId(int objId) {
            this.objId = objId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getPurl() {
            return purl;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
