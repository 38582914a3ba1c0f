/*
 * Callbacks for registration: the registration result, the result of requesting a code, the result
 * of requesting a code by telephone number, and the result of relating an invite code.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.GetCodeByTelBean;
import com.ralreza.femaledoctor.models.bean.RegisterBean;
import com.ralreza.femaledoctor.models.bean.RelateInviteCodeBean;

public interface IRegisterView extends IBaseView {

    void showResult(RegisterBean bean);

    void showCodeResult(GetCodeBean bean);

    void showGetCodeByTelModifyResult(GetCodeByTelBean bean);

    void showRelateInviteCodeResult(RelateInviteCodeBean bean);
}
