/*
 * Gson bean for the user's delivery addresses: a result code and one Data entry per address.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class GetAddressListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable, and its fields are only ints and strings, so an entry serializes whole.
     */
    public static class Data implements Serializable {

        private int id;
        private String name;
        private String tel;
        private String address;
        private String detailAddress;
        /**
         * Int flag kept exactly as sent; 0 when the reply omits it.
         */
        private int defaultFlag;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }
    }
}
