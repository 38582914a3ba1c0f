/*
 * Holds a result code and one product's details as a single Data object rather than a list; price
 * is a float while buyNum, the description, size and color stay strings. The fields are filled by
 * reflection-based parsing and are read-only afterwards.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;

/**
 * 商品详情
 */
public class ProductDetailBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Serializable, so the whole detail can be put into an Intent or Bundle extra.
     */
    public static class Data implements Serializable {

        private int id;
        private String productsName;
        private float price;
        /**
         * buyNum is a string, not a number, so it is shown exactly as sent.
         */
        private String buyNum;
        private String productDescription;
        /**
         * size and color each arrive as one string; nothing here splits them into separate
         * options.
         */
        private String size;
        private String color;

        public int getId() {
            return id;
        }

        public String getProductsName() {
            return productsName;
        }

        public float getPrice() {
            return price;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }
    }
}
