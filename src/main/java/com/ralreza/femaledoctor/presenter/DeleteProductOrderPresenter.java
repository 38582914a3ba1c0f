/*
 * Deletes an order from the refund screen and reports the outcome through IOrderFragmentView.
 * deleteOrder creates an HttpRxObserver and asks ApiUtils for the delete-order endpoint. It then
 * subscribes through HttpRxObservable, passing the activity and ActivityEvent.PAUSE. A loading
 * indicator appears on start and is closed on both error and success. Errors become a toast. A
 * successful response is parsed into DeleteOrderBean and passed to showDeleteResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.RefundActivity;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteProductOrderPresenter extends BasePresenter<IOrderFragmentView, RefundActivity> {
    private final String TAG = DeleteProductOrderPresenter.class.getSimpleName();

    public DeleteProductOrderPresenter(IOrderFragmentView iView, RefundActivity activity) {
        super(iView, activity);
    }

    public void deleteOrder(int user_id, String orderId) {
        // The label handed to the observer is "DeleteProductOrderPresentergetInfo".
        Observer<Object> requestDeleteOrderObserver = new HttpRxObserver(TAG + "getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // Each callback skips the view when getView() returns null, which avoids a
                // NullPointerException after the view is gone.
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
            protected void onSuccess(Object o) {
                LogUtils.w("onSuccess response:" + o.toString());
                // Gson reads the string form of the response, so that string must be JSON matching
                // DeleteOrderBean.
                DeleteOrderBean myOrderBean = new Gson().fromJson(o.toString(), DeleteOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteResult(myOrderBean);
                }
            }

        };
        // String.valueOf on a String returns it as is, but a null orderId becomes the text "null";
        // user id 42 becomes "42".
        Observable<?> observable = ApiUtils.deleteOrderApi().deleteOrder(String.valueOf(user_id), String.valueOf(orderId));

        // The cast fails at runtime unless getActivity() returns a LifecycleProvider.
        HttpRxObservable.getObservable(observable, (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestDeleteOrderObserver);
    }
}
