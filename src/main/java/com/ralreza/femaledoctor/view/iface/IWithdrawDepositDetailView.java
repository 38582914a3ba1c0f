/*
 * Single callback that hands a view the fetched list of user wallet balance entries.
 */
package com.ralreza.femaledoctor.view.iface;

import com.ralreza.femaledoctor.base.IBaseView;
import com.ralreza.femaledoctor.models.bean.GetUserWalletBalanceListBean;

public interface IWithdrawDepositDetailView extends IBaseView {

    void showResult(GetUserWalletBalanceListBean bean);
}
