/*
 * Declares the same four callbacks as IMoreOrderView, with identical bean types: order creation,
 * status update, address list and prize-info update results; the two are distinct types, so
 * implementing one does not satisfy the other.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;

public interface IOrderView extends IBaseView {

    void showResult(CreateOrderBean bean);

    void showUpdateStatusResult(UpdateOrderStatus bean);

    void showAddressListResult(GetAddressListBean bean);

    void showUpdatePrizeInfoResult(UpdatePrizeInfoBean bean);
}
