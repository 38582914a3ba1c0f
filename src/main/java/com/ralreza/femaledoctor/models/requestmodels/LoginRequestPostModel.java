/*
 * Immutable request: all three strings are fixed in the constructor, and with no getters only
 * reflection can read the fields.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 登录：手机号、MD5后的密码、平台
 */
@HttpPath("user/login")
public class LoginRequestPostModel {

    private String username;
    /**
     * The password is stored exactly as given, so the caller must hash it beforehand.
     */
    private String password;
    private String platform;

    public LoginRequestPostModel(String username, String password, String platform) {
        this.username = username;
        this.password = password;
        this.platform = platform;
    }
}
