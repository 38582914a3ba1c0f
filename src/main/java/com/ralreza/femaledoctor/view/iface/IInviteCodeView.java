/*
 * Callbacks that receive a fetched invite code in showResult and a newly created one in
 * showCreateResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetInviteCodeBean;

public interface IInviteCodeView extends IBaseView {
    void showResult(GetInviteCodeBean getInviteCodeBean);

    void showCreateResult(CreateInviteCodeBean createInviteCodeBean);
}
