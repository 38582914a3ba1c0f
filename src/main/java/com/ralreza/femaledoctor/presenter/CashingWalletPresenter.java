/*
 * Submits a wallet withdrawal with bank card details and an amount, then shows the server's answer
 * on the withdrawal screen. cashingWallet builds an observer whose start hook shows loading, whose
 * error hook closes loading and toasts the message, and whose success hook parses the reply into a
 * CashingWalletBean for showResult. The request is handed to HttpRxObservable with the activity
 * and its PAUSE event before subscribing.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CashingWalletBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.WithdrawDepositActivity;
import com.ralreza.femaledoctor.view.iface.IWithdrawDepositView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 申请提现
 */
public class CashingWalletPresenter extends BasePresenter<IWithdrawDepositView, WithdrawDepositActivity> {
    private final String TAG = CashingWalletPresenter.class.getSimpleName();

    public CashingWalletPresenter(IWithdrawDepositView view, WithdrawDepositActivity activity) {
        super(view, activity);
    }

    /**
     * Only walletId is converted, e.g. 3 to "3"; amount stays a string, so no numeric parsing or
     * range check happens here and text like "12.50" is sent exactly as entered.
     */
    public void cashingWallet(int walletId, String bankCardNo, String bankCardName, String bankCardUser, String amount) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Both code and message are logged at warning level; the toast carries the message
                // alone.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Parsing precedes the null-view check, so a reply that arrives after the view is
                // gone is still parsed but not shown.
                CashingWalletBean bean = new Gson().fromJson(response.toString(), CashingWalletBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The bank card fields are passed in the order number, name, user, matching the parameter
        // list.
        HttpRxObservable.getObservable(ApiUtils.cashingWalletApi().cashingWallet(String.valueOf(walletId), bankCardNo, bankCardName, bankCardUser, amount),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
