/*
 * Holds a result code, a separate total count and a list of cash records, each with a float
 * amount, a free-text remark and a creation time string.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 现金转入列表（推广收入） count为总条数
 */
public class GetWalletCashListBean {

    private int code;
    private int count;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * amount is a float and remark a free-text string, both shown as sent.
         */
        private float amount;
        private String remark;
        private String createTime;

        public float getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
