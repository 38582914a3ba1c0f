/*
 * Callbacks that receive a wallet balance in showResult and a list of wallet cash records in
 * showWalletCashListResult.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetWalletBalance;
import com.ralreza.femaledoctor.models.bean.GetWalletCashListBean;

public interface IGeneralizeOrderView extends IBaseView {
    void showResult(GetWalletBalance getWalletBalance);

    void showWalletCashListResult(GetWalletCashListBean getWalletCashListBean);
}
