/*
 * Changes an order's status from the product-comment screen and reports the result to that view.
 * updateOrderStatus subscribes an HttpRxObserver to the request from
 * ApiUtils.updateOrderStatusApi(), wrapped by HttpRxObservable.getObservable with the activity and
 * ActivityEvent.PAUSE. The observer shows loading on start. On error it closes loading and toasts
 * the message. On success it closes loading and passes a parsed UpdateOrderStatus to
 * showUpdateStatusResult.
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
import com.ralreza.femaledoctor.view.activity.ProductCommentActivity;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class UpdateOrderStatusPresenter extends BasePresenter<IAddTopicCommentView, ProductCommentActivity> {
    /**
     * The simple class name, "UpdateOrderStatusPresenter", names the observer together with
     * "getInfo".
     */
    private final String TAG = UpdateOrderStatusPresenter.class.getSimpleName();

    public UpdateOrderStatusPresenter(IAddTopicCommentView iBaseView, ProductCommentActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId becomes its decimal string, for example 3 becomes "3"; orderNo and status are sent
     * exactly as given, with no null check.
     */
    public void updateOrderStatus(int userId,String orderNo,String status) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // All three callbacks guard on getView() so that they do nothing to the UI once
                // the view is detached.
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
                // Gson reads response.toString() as UpdateOrderStatus; non-matching text throws
                // before the view is reached.
                UpdateOrderStatus bean = new Gson().fromJson(response.toString(), UpdateOrderStatus.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showUpdateStatusResult(bean);
                }
            }
        };
        // The cast to LifecycleProvider requires ProductCommentActivity to implement it;
        // ActivityEvent.PAUSE is passed along with it.
        HttpRxObservable.getObservable(ApiUtils.updateOrderStatusApi().updateOrderStatus(String.valueOf(userId), orderNo, status), (LifecycleProvider) getActivity(),ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
