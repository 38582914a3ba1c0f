/*
 * Carries only the reply's result code, read by getCode.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 保存挖宝记录的结果
 */
public class SavePrizeInfoBean {

    private int code;

    public int getCode() {
        return code;
    }
}
