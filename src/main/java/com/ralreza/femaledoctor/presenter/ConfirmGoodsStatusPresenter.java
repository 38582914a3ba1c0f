/*
 * Confirms receipt of goods by asking the server to change an order's status, then passes the
 * parsed answer to the order detail screen. updateOrderStatus sends the user id, order number and
 * status. Its observer shows loading on start, closes it and toasts the message on error, and on
 * success parses the reply into an UpdateOrderStatus for showUpdateStatusResult. HttpRxObservable
 * ties the call to the activity's PAUSE event.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UpdateOrderStatus;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 确认收货（修改订单状态）
 */
public class ConfirmGoodsStatusPresenter extends BasePresenter<IOrderDetailView, MyorderDetailActivity> {
    private final String TAG = ConfirmGoodsStatusPresenter.class.getSimpleName();

    public ConfirmGoodsStatusPresenter(IOrderDetailView view, MyorderDetailActivity activity) {
        super(view, activity);
    }

    /**
     * status is passed as the caller's text with no check here, so the caller chooses the status
     * value to send; userId 42 is sent as "42".
     */
    public void updateOrderStatus(int userId, String orderNo, String status) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The error code is written to the log only.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses the stringified reply before the view is checked; the view is
                // updated only when one is attached.
                UpdateOrderStatus bean = new Gson().fromJson(response.toString(), UpdateOrderStatus.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showUpdateStatusResult(bean);
                }
            }
        };
        // MyorderDetailActivity also serves as the lifecycle provider here, so it must implement
        // LifecycleProvider.
        HttpRxObservable.getObservable(ApiUtils.updateOrderStatusApi().updateOrderStatus(String.valueOf(userId), orderNo, status),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
