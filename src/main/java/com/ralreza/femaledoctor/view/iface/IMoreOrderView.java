/*
 * Declares the callbacks a view implements to receive four results, each as its own bean: creating
 * an order, updating an order's status, loading the address list and updating prize information.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;

public interface IMoreOrderView extends IBaseView {

    void showResult(CreateOrderBean bean);

    void showUpdateStatusResult(UpdateOrderStatus bean);

    void showAddressListResult(GetAddressListBean bean);

    void showUpdatePrizeInfoResult(UpdatePrizeInfoBean bean);
}
