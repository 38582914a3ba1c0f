/*
 * Holds a result code and the cart's item list; each item gives its own id, the product it refers
 * to, its name, picture, float price, count and the chosen size and color strings, all fixed after
 * parsing.
 */
package com.ralreza.femaledoctor.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表
 */
public class GetShoppingCarListBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable, so cart items can be put into an Intent or Bundle extra when they are passed
     * to another screen.
     */
    public static class Data implements Serializable {

        /**
         * id and productId are separate values; an update to a cart row and a lookup of the
         * product need the right one of the two.
         */
        private int id;
        private int productId;
        private String productName;
        private String titlePic;
        private float price;
        private int count;
        private String size;
        private String color;

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public float getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public String getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }
    }
}
