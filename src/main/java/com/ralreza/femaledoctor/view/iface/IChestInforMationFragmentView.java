/*
 * View callback that receives a GetArticleListBean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetArticleListBean;

public interface IChestInforMationFragmentView extends IBaseView {
    void showResult(GetArticleListBean getArticleListBean);
}
