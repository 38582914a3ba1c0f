/*
 * Callbacks that each receive a UserBean, one for a normal login and one for a third-party login.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.UserBean;

public interface ILoginView extends IBaseView {
    void showResult(UserBean userBean);

    void showThirdLoginResult(UserBean userBean);
}
