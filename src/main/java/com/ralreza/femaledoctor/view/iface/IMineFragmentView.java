/*
 * Callbacks for a profile screen: showResult gets a follow count and showDiagnoseResult a
 * diagnosis count, each as its own bean.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetDiagnoseCountBean;
import com.ralreza.femaledoctor.models.bean.GetFollowCountBean;

public interface IMineFragmentView extends IBaseView {
    void showResult(GetFollowCountBean getFollowCountBean);

    void showDiagnoseResult(GetDiagnoseCountBean getDiagnoseCountBean);
}
