/*
 * Holds a result code and a page of product summaries, each with an id, a title picture, a name, a
 * string buyNum and a float price.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 商品列表
 */
public class ProductListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int id;
        private String titlePic;
        private String productsName;
        /**
         * buyNum is a string while price is a float; arithmetic on buyNum needs parsing first.
         */
        private String buyNum;
        private float price;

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

        public float getPrice() {
            return price;
        }
    }
}
