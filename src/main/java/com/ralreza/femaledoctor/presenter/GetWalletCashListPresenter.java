/*
 * Fetches one page of a wallet's cash entries for the generalize-order screen and hands the parsed
 * result to its view. getWalletCashList builds an HttpRxObserver whose callbacks drive the view.
 * onStart shows the loading indicator. onError and onSuccess both close it, then show either a
 * toast or the parsed GetWalletCashListBean. Each call creates its own observer and subscription,
 * so overlapping calls each toggle the same loading indicator.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetWalletCashListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity;
import com.ralreza.femaledoctor.view.iface.IGeneralizeOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 获取钱包明细（现金转入列表）
 */
public class GetWalletCashListPresenter extends BasePresenter<IGeneralizeOrderView, GeneralizeOrderActivity> {
    /**
     * Used with "getInfo" appended as the observer tag, giving "GetWalletCashListPresentergetInfo"
     * with no separator.
     */
    private final String TAG = GetWalletCashListPresenter.class.getSimpleName();

    public GetWalletCashListPresenter(IGeneralizeOrderView view, GeneralizeOrderActivity activity) {
        super(view, activity);
    }

    /**
     * walletId is sent as text while page and rows stay ints: walletId 7, page 1, rows 10 go to
     * the API as "7", 1, 10.
     */
    public void getWalletCashList(int walletId, int page, int rows) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // getView() can be null once the view is gone, so each UI call in these callbacks
                // is guarded and simply skipped then.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply is parsed from its toString() form before the view check, so the bean
                // is built even when no view is left to receive it.
                GetWalletCashListBean bean = new Gson().fromJson(response.toString(), GetWalletCashListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showWalletCashListResult(bean);
                }
            }
        };
        // The host activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE to
        // tie the request to its lifecycle; the cast throws at runtime if the activity does not
        // implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getWalletCashListApi().getWalletCashList(String.valueOf(walletId), page, rows),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
