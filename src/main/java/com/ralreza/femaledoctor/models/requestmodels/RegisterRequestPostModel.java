/*
 * Immutable registration request; its keys tel, pwd and smsCode differ from those the login
 * request uses.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 注册：手机号、MD5后的密码、短信验证码
 */
@HttpPath("user/register")
public class RegisterRequestPostModel {

    private String tel;
    private String pwd;
    /**
     * The values are stored exactly as given; nothing is checked here.
     */
    private String smsCode;

    public RegisterRequestPostModel(String tel, String pwd, String smsCode) {
        this.tel = tel;
        this.pwd = pwd;
        this.smsCode = smsCode;
    }
}
