/*
 * Fetches signed Alipay order information for one order number and delivers it to the order detail
 * screen. A single observer built inside aliPay handles the three outcomes: loading is shown on
 * start, closed with a toast of the server message on error, and closed after the reply is parsed
 * into an AliPayResultBean and passed to showALiPayOrderInfoResult on success. The request is
 * wrapped by HttpRxObservable together with the activity and its PAUSE event.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.AliPayResultBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 支付宝支付 取得签名后的订单信息
 */
public class AliPayPresenter extends BasePresenter<IOrderDetailView, MyorderDetailActivity> {
    /**
     * Label prefix for the observer, taken from the class's simple name.
     */
    private final String TAG = AliPayPresenter.class.getSimpleName();

    public AliPayPresenter(IOrderDetailView view, MyorderDetailActivity activity) {
        super(view, activity);
    }

    public void aliPay(String orderNo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // A null view means nothing is attached, so the loading indicator is skipped
                // instead of dereferencing null.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Only the message, not the code, reaches the user through showToast.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson reads the text produced by response.toString(); the view is updated only
                // after parsing returns.
                AliPayResultBean bean = new Gson().fromJson(response.toString(), AliPayResultBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showALiPayOrderInfoResult(bean);
                }
            }
        };
        // The cast to LifecycleProvider needs MyorderDetailActivity to implement it, otherwise
        // ClassCastException is thrown here.
        HttpRxObservable.getObservable(ApiUtils.aliPayApi().aliPay(orderNo),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
