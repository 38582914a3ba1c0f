/*
 * Holds a result code and one float chance; reflection-based parsing matches the misspelled key
 * probablity exactly.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 挖宝的中奖概率（百分比）
 */
public class GetProbabilityBean {

    private int code;
    private float probablity;

    public int getCode() {
        return code;
    }

    public float getProbablity() {
        return probablity;
    }
}
