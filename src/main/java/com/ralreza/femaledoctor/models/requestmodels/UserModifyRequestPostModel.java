/*
 * Immutable profile-change request with a user id, a head portrait string and a nickname, fixed at
 * construction.
 */
package com.ralreza.femaledoctor.models.requestmodels;

import com.selmero.leopardkit.http.base.HttpPath;

/**
 * 修改资料：头像地址、昵称
 */
@HttpPath("user/userModify")
public class UserModifyRequestPostModel {

    private int userId;
    private String headPortrait;
    /**
     * A null nickname or portrait is stored as is; nothing here fills it from the current profile.
     */
    private String nickname;

    public UserModifyRequestPostModel(int userId, String headPortrait, String nickname) {
        this.userId = userId;
        this.headPortrait = headPortrait;
        this.nickname = nickname;
    }
}
