/*
 * Immutable request carrying a user id and two passwords; this class stores them exactly as given,
 * with no hashing or check.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 修改密码：MD5后的旧密码和新密码
 */
@HttpPath("user/pwdModify")
public class PwdModifyRequestPostModel {

    private int userId;
    private String oldPwd;
    /**
     * Nothing compares newPwd with oldPwd here; equal values pass through.
     */
    private String newPwd;

    public PwdModifyRequestPostModel(int userId, String oldPwd, String newPwd) {
        this.userId = userId;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
