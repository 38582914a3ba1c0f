/*
 * Sends a delete-order request for one user and reports the outcome to the order detail screen.
 * deleteOrder builds a callback observer, gets the delete-order endpoint from ApiUtils, and
 * subscribes the observer through HttpRxObservable together with the activity and its PAUSE event.
 * The observer shows a loading indicator on start. On failure it closes the indicator and toasts
 * the error message. On success it closes the indicator and hands the parsed DeleteOrderBean to
 * showResult.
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
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteOrderPresenter extends BasePresenter<IOrderDetailView,MyorderDetailActivity> {
    private final String TAG = DeleteOrderPresenter.class.getSimpleName();

    public DeleteOrderPresenter(IOrderDetailView iView, MyorderDetailActivity activity) {
        super(iView, activity);
    }

    public void deleteOrder(int user_id,String  orderId){
        // The observer is labelled with the class name joined to "getInfo", giving
        // "DeleteOrderPresentergetInfo".
        Observer<Object> requestDeleteOrderObserver  = new HttpRxObserver(TAG+"getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // The view may already be gone when a callback runs, so every callback here checks
                // it for null before using it.
                if(null != getView()){
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:"+e.getCode()+" msg:"+e.getMsg());
                if(null != getView()){
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object o) {
                LogUtils.w("onSuccess response:"+o.toString());
                // The raw response is reparsed from its string form, and this parse runs even when
                // the view is null.
                DeleteOrderBean myOrderBean = new Gson().fromJson(o.toString(), DeleteOrderBean.class);
                if(null != getView()){
                    getView().closeLoading();
                    getView().showResult(myOrderBean);
                }
            }

        };
        // Only the user id is converted to text, so 42 becomes "42"; orderId goes through
        // unchanged, including null.
        Observable<?> observable = ApiUtils.deleteOrderApi().deleteOrder(String.valueOf(user_id),orderId);

        // Whatever getActivity() returns must implement LifecycleProvider, or this cast throws
        // ClassCastException.
        HttpRxObservable.getObservable(observable,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestDeleteOrderObserver);
    }
}
