/*
 * Holds a result code and a list of banner entries; each entry carries a single string, purl, and
 * nothing else.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 首页顶飘信息（轮播图）
 */
public class GetProductsBannerInfoBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String purl;

        public String getPurl() {
            return purl;
        }
    }
}
