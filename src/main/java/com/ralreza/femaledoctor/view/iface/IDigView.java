/*
 * Callbacks for a prize screen, one per response bean: the prize product list, banner info, a
 * probability result, a saved prize, and fetching or creating an invite code.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.GetPrizeProductsListBean;
import com.ralreza.femaledoctor.models.bean.GetProbabilityBean;
import com.ralreza.femaledoctor.models.bean.GetProductsBannerInfoBean;
import com.ralreza.femaledoctor.models.bean.SavePrizeInfoBean;

public interface IDigView extends IBaseView {
    void showResult(GetPrizeProductsListBean getPrizeProductsListBean);

    void showBannerResult(GetProductsBannerInfoBean getProductsBannerInfoBean);

    void showGetProbabilityResult(GetProbabilityBean getProbabilityBean);

    void showSavePrizeInfoResult(SavePrizeInfoBean savePrizeInfoBean);

    /**
     * This invite-code pair uses the same bean types as showResult and showCreateResult in
     * IInviteCodeView.
     */
    void showGetInviteCodeResult(GetInviteCodeBean getInviteCodeBean);

    void showCreateInviteCodeResult(CreateInviteCodeBean createInviteCodeBean);
}
