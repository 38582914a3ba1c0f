/*
 * View callback that receives a GetCircleListBean, the same bean type the circle list fragment
 * gets.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;

public interface IFriendHomeActivityView extends IBaseView {
    void showResult(GetCircleListBean getCircleListBean);
}
