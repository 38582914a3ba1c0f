/*
 * Callbacks for an order-detail view: the result of deleting an order, the Alipay and WeChat
 * order-info results as separate bean types, and the result of an order status update.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AliPayResultBean;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.models.bean.WechatPayResultBean;

public interface IOrderDetailView extends IBaseView {

    void showResult(DeleteOrderBean bean);

    void showALiPayOrderInfoResult(AliPayResultBean bean);

    void showWeixinOrderInfoResult(WechatPayResultBean bean);

    void showUpdateStatusResult(UpdateOrderStatus bean);
}
