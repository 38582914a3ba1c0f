/*
 * Only the result code is parsed from this reply.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 领取奖品后修改挖宝记录的结果
 */
public class UpdatePrizeInfoBean {

    private int code;

    public int getCode() {
        return code;
    }
}
