/*
 * Immutable request for a password reset; the fields are set only in the constructor and have no
 * getters.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 重置密码：手机号、MD5后的新密码、短信验证码
 */
@HttpPath("user/pwdReset")
public class PwdResetRequestPostModel {

    private String username;
    private String pwd;
    /**
     * code is the verification code; its keys differ from the login request's username and
     * password keys.
     */
    private String code;

    public PwdResetRequestPostModel(String username, String pwd, String code) {
        this.username = username;
        this.pwd = pwd;
        this.code = code;
    }
}
