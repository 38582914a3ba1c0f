/*
 * View callback that receives a UserBean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.UserBean;

public interface IHomeFragmentView extends IBaseView {
    void showResult(UserBean userBean);
}
