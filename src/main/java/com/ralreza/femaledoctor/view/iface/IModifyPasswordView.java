/*
 * View callback that receives the ModifyPasswordBean response to a password change.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.ModifyPasswordBean;

public interface IModifyPasswordView extends IBaseView {
    void showResult(ModifyPasswordBean modifyPasswordBean);
}
