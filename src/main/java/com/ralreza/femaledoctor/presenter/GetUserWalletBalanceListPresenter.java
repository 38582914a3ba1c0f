/*
 * Loads one page of a wallet's withdrawal records for WithdrawDepositDetailActivity.
 * getUserWalletBalanceList passes the wallet id as a string, plus page and rows, to the wallet
 * balance list API. An HttpRxObserver updates IWithdrawDepositDetailView. Loading is shown at
 * start and closed on either outcome. A failure shows a toast, and a success passes a
 * GetUserWalletBalanceListBean to showResult. The request is bound to the activity with
 * ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetUserWalletBalanceListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.WithdrawDepositDetailActivity;
import com.ralreza.femaledoctor.view.iface.IWithdrawDepositDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 获取提现明细
 */
public class GetUserWalletBalanceListPresenter extends BasePresenter<IWithdrawDepositDetailView, WithdrawDepositDetailActivity> {
    private final String TAG = GetUserWalletBalanceListPresenter.class.getSimpleName();

    /**
     * The view and the activity go to BasePresenter, which supplies getView and getActivity to the
     * callbacks.
     */
    public GetUserWalletBalanceListPresenter(IWithdrawDepositDetailView view, WithdrawDepositDetailActivity activity) {
        super(view, activity);
    }

    /**
     * The key is a wallet id, not a user id, so callers must pass the wallet's id. For example,
     * walletId 4 goes out as "4".
     */
    public void getUserWalletBalanceList(int walletId, int page, int rows) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The code and message are logged on one line at warning level.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    // Only the message is shown to the user, after loading is closed.
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson parses the string form of the response into the withdrawal list bean.
                GetUserWalletBalanceListBean bean = new Gson().fromJson(response.toString(), GetUserWalletBalanceListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // WithdrawDepositDetailActivity is cast to LifecycleProvider and paired with
        // ActivityEvent.PAUSE.
        HttpRxObservable.getObservable(ApiUtils.getUserWalletBalanceListApi().getUserWalletBalanceList(String.valueOf(walletId), page, rows),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
