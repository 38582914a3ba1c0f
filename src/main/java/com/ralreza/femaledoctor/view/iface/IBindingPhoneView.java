/*
 * Callbacks for a phone-binding screen, one per request, each given its own response bean:
 * password reset, verification code, phone change, invite-code link and a code fetched by phone
 * number.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.GetCodeByTelBean;
import com.ralreza.femaledoctor.models.bean.PhoneModifyBean;
import com.ralreza.femaledoctor.models.bean.PwdResetBean;
import com.ralreza.femaledoctor.models.bean.RelateInviteCodeBean;

public interface IBindingPhoneView extends IBaseView {
    void showResult(PwdResetBean pwdResetBean);

    void showCodeResult(GetCodeBean getCodeBean);

    void showPhoneModifyResult(PhoneModifyBean phoneModifyBean);

    void showRelateInviteCodeResult(RelateInviteCodeBean relateInviteCodeBean);

    void showGetCodeByTelModifyResult(GetCodeByTelBean getCodeByTelBean);
}
