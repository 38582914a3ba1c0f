/*
 * Callbacks a payment view implements to receive the order-info responses for WeChat and Alipay
 * payment, each arriving as its own bean type.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.AliPayResultBean;
import com.ralreza.femaledoctor.models.bean.WechatPayResultBean;

public interface IOrderPayView extends IBaseView {

    void showWeixinOrderInfoResult(WechatPayResultBean bean);

    void showALiPayOrderInfoResult(AliPayResultBean bean);
}
