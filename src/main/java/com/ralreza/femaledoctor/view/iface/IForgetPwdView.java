/*
 * Callbacks for a password reset screen: the reset response and the verification-code response.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.PwdResetBean;

public interface IForgetPwdView extends IBaseView {
    void showResult(PwdResetBean pwdResetBean);

    void showCodeResult(GetCodeBean getCodeBean);
}
