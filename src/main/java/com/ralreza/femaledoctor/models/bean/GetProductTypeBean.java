/*
 * Holds a result code and a list of product categories, each an id with a display name; the list
 * stays null if the reply has no data key.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 商品的种类
 */
public class GetProductTypeBean {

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
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
