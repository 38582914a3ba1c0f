/*
 * Callbacks for an article detail screen: showResult receives the article detail and
 * showRelateResult receives the related-article recommendations.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetArticleDetailBean;
import com.ralreza.femaledoctor.models.bean.GetRecommandRelatedArticleBean;

public interface IChestInforMationDetailView extends IBaseView {
    void showResult(GetArticleDetailBean getArticleDetailBean);

    void showRelateResult(GetRecommandRelatedArticleBean getRecommandRelatedArticleBean);
}
