/*
 * Fetches a user's wallet balance for GeneralizeOrderActivity. getWalletBalance sends the user id
 * as a string to the wallet balance API, with no paging. The HttpRxObserver shows loading when the
 * subscription starts and closes it in both outcomes. It then either toasts the error message or
 * hands a parsed GetWalletBalance object to showResult on IGeneralizeOrderView. The request is
 * bound to the activity's lifecycle through ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetWalletBalance;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity;
import com.ralreza.femaledoctor.view.iface.IGeneralizeOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 获取钱包余额
 */
public class GetWalletBalancePresenter extends BasePresenter<IGeneralizeOrderView, GeneralizeOrderActivity> {
    private final String TAG = GetWalletBalancePresenter.class.getSimpleName();

    public GetWalletBalancePresenter(IGeneralizeOrderView view, GeneralizeOrderActivity activity) {
        super(view, activity);
    }

    /**
     * Only the user id is sent, as a decimal string, so 21 becomes "21". No page or rows are
     * involved.
     */
    public void getWalletBalance(int userId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Loading starts when the subscription does, before any reply arrives.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                // The view check keeps a late error from reaching a detached view; the error is
                // still logged above.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply is parsed into GetWalletBalance, a class without the Bean suffix the
                // other presenters use.
                GetWalletBalance bean = new Gson().fromJson(response.toString(), GetWalletBalance.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity must implement LifecycleProvider for this cast; ActivityEvent.PAUSE goes to
        // the helper with the call.
        HttpRxObservable.getObservable(ApiUtils.getWalletBalanceApi().getWalletBalance(String.valueOf(userId)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
