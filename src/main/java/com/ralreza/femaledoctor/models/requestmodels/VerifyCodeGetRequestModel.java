/*
 * Immutable request; opertion keeps its spelling, since it becomes the key, and values outside 0
 * to 2 are not checked here.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 获取短信验证码：opertion 0注册 1重置密码 2绑定手机
 */
@HttpPath("user/getCode")
public class VerifyCodeGetRequestModel {

    private String username;
    private int opertion;

    public VerifyCodeGetRequestModel(String username, int opertion) {
        this.username = username;
        this.opertion = opertion;
    }
}
