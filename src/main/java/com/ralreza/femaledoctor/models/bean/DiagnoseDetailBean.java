/*
 * Gson bean for one consultation's detail: data holds a picture string and a list of ContextBean
 * entries, each a text with an optional recipe.
 */
package com.ralreza.femaledoctor.models.bean;

import java.util.List;

/**
 * 问诊详情 files为逗号分隔的图片地址，context[0]为提问，context[1]为医生回复和处方
 */
public class DiagnoseDetailBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A value such as a.jpg,b.jpg splits on commas into two addresses. String.split on an
         * empty string still returns one empty element.
         */
        private String files;
        /**
         * Null when the reply omits it, so check before indexing entry 0 or 1.
         */
        private List<ContextBean> context;

        public String getFiles() {
            return files;
        }

        public List<ContextBean> getContext() {
            return context;
        }
    }

    public static class ContextBean {
        private String context;
        private String recipe;

        public String getContext() {
            return context;
        }

        public String getRecipe() {
            return recipe;
        }
    }
}
