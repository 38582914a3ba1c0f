/*
 * Submits a refund request for an order and reports the server's answer to the refund screen.
 * applyRefundOrder converts the user id to text and builds an observer that shows loading on
 * start, closes it and toasts the message on error, and on success parses the reply into an
 * ApplyRefundOrderBean for showResult. The call is bound to the activity's PAUSE lifecycle event
 * before the observer is subscribed.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.ApplyRefundOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ApplyRefundActivity;
import com.ralreza.femaledoctor.view.iface.IApplyRefundView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 申请退款
 */
public class ApplyRefundOrderPresenter extends BasePresenter<IApplyRefundView, ApplyRefundActivity> {
    private final String TAG = ApplyRefundOrderPresenter.class.getSimpleName();

    public ApplyRefundOrderPresenter(IApplyRefundView view, ApplyRefundActivity activity) {
        super(view, activity);
    }

    /**
     * userId is sent as its decimal text, so 15 becomes "15"; refundReason, refundPostCode and
     * orderNo are passed as given.
     */
    public void applyRefundOrder(int userId, String refundReason, String refundPostCode, String orderNo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The code is written to the log alongside the message, but only the message is
                // shown.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response is stringified and parsed with a new Gson instance on each success;
                // the view receives the bean only when one is attached.
                ApplyRefundOrderBean bean = new Gson().fromJson(response.toString(), ApplyRefundOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // Arguments reach the API as user id, reason, post code, then order number; the activity
        // must implement LifecycleProvider for the cast.
        HttpRxObservable.getObservable(ApiUtils.applyRefundOrderApi().applyRefundOrder(String.valueOf(userId), refundReason, refundPostCode, orderNo),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
