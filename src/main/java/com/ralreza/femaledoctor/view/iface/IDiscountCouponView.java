/*
 * View callback that receives a GetTicketListBean response in showResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetTicketListBean;

public interface IDiscountCouponView extends IBaseView {
    void showResult(GetTicketListBean getTicketListBean);
}
