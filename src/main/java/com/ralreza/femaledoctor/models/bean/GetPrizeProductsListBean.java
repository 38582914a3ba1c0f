/*
 * Holds a parsed prize-list reply: a result code plus a list of prize entries. No constructor or
 * setter fills these fields, so only reflection-based JSON parsing sets them, and a missing key
 * leaves 0 or null.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 挖宝的奖品列表 successFlag 1挖中 0未挖中 其他为还没挖
 */
public class GetPrizeProductsListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable, so a prize entry can be put into an Intent or Bundle extra; setSuccessFlag is
     * its only writable field.
     */
    public static class Data implements Serializable {

        private int id;
        private String titlePic;
        private String productsName;
        private String buyNum;
        private int successFlag;

        public int getId() {
            return id;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getProductsName() {
            return productsName;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public int getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(int successFlag) {
            this.successFlag = successFlag;
        }
    }
}
