/*
 * Holds a result code and the prepay Data needed to launch WeChat Pay in the app.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 微信支付的预支付信息
 */
public class WechatPayResultBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * These six values build the app's pay request; they must be passed on unaltered, since sign
     * is computed over the others.
     */
    public static class Data {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a long, not a string, so it is parsed as a number.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
