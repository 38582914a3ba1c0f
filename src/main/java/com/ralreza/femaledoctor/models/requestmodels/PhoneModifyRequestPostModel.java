/*
 * Immutable request for rebinding the phone; the three values are fixed at construction and read
 * by reflection.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 换绑手机：新手机号和短信验证码
 */
@HttpPath("user/phoneModify")
public class PhoneModifyRequestPostModel {

    private int userId;
    private String phone;
    /**
     * code holds the verification code here, unlike the result code of reply beans.
     */
    private String code;

    public PhoneModifyRequestPostModel(int userId, String phone, String code) {
        this.userId = userId;
        this.phone = phone;
        this.code = code;
    }
}
