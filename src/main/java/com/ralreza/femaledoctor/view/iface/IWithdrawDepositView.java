/*
 * Single callback delivering the result of cashing out from the wallet to the view.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.CashingWalletBean;

public interface IWithdrawDepositView extends IBaseView {

    void showResult(CashingWalletBean bean);
}
