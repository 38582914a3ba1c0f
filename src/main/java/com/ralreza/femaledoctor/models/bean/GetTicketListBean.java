/*
 * Holds a result code and the user's coupon list; each coupon has an id, a use flag, an expiry
 * string and two float amounts, read through getters only.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的优惠券列表 useFlag 1已使用
 */
public class GetTicketListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable, so a coupon can be put into an Intent or Bundle extra.
     */
    public static class Data implements Serializable {

        private int id;
        private int useFlag;
        /**
         * overdueTime is a raw string; any expiry comparison must parse it first.
         */
        private String overdueTime;
        private float limitAmount;
        private float useAmount;

        public int getId() {
            return id;
        }

        public int getUseFlag() {
            return useFlag;
        }

        public String getOverdueTime() {
            return overdueTime;
        }

        public float getLimitAmount() {
            return limitAmount;
        }

        public float getUseAmount() {
            return useAmount;
        }
    }
}
