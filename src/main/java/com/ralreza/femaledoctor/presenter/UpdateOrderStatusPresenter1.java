/*
 * Changes an order's status from the order screen and reports the result to the order view.
 * updateOrderStatus subscribes an HttpRxObserver to
 * ApiUtils.updateOrderStatusApi().updateOrderStatus, wrapped by HttpRxObservable.getObservable
 * with the activity and ActivityEvent.PAUSE. The observer shows loading on start. On error it
 * closes loading and toasts the message. On success it parses an UpdateOrderStatus and passes it
 * to showUpdateStatusResult.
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
import com.ralreza.femaledoctor.view.activity.OrderActivity;
import com.ralreza.femaledoctor.view.iface.IOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class UpdateOrderStatusPresenter1 extends BasePresenter<IOrderView, OrderActivity> {
    /**
     * The simple class name, "UpdateOrderStatusPresenter1", gives the observer name
     * "UpdateOrderStatusPresenter1getInfo".
     */
    private final String TAG = UpdateOrderStatusPresenter1.class.getSimpleName();

    public UpdateOrderStatusPresenter1(IOrderView iBaseView, OrderActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only userId is converted to text, for example 3 to "3"; orderNo and status pass through
     * untouched.
     */
    public void updateOrderStatus(int userId,String orderNo,String status) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Every callback skips its UI work when getView() returns null.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response string must be JSON matching UpdateOrderStatus; it is parsed
                // whether or not a view is attached.
                UpdateOrderStatus bean = new Gson().fromJson(response.toString(), UpdateOrderStatus.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showUpdateStatusResult(bean);
                }
            }
        };
        // OrderActivity must implement LifecycleProvider, or this cast fails before the observer
        // subscribes.
        HttpRxObservable.getObservable(ApiUtils.updateOrderStatusApi().updateOrderStatus(String.valueOf(userId), orderNo, status), (LifecycleProvider) getActivity(),ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
