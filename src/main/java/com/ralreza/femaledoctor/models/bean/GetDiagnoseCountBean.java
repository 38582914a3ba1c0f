/*
 * Gson bean for a consultation count reply, with the code and count side by side at the top level.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 问诊数量 count在顶层
 */
public class GetDiagnoseCountBean {

    private int code;
    private int count;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
}
