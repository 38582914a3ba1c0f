/*
 * Asks the server to create a consultation order from the followed-doctors screen, and passes the
 * result to that screen's view. createConsulaOrder defines an HttpRxObserver: onStart shows a
 * loading indicator, onError closes it and toasts the ApiException message, and onSuccess closes
 * it and hands a parsed CreateConsulaOrderBean to showCreateConsulaOrderResult. The request from
 * ApiUtils.createConsulaOrderApi() is wrapped by HttpRxObservable with the host activity and
 * ActivityEvent.PAUSE, then subscribed.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyFollowDoctorActivity;
import com.ralreza.femaledoctor.view.iface.IFollowDoctorView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class CreateConsulaOrderPresenter2 extends BasePresenter<IFollowDoctorView, MyFollowDoctorActivity> {
    private final String TAG=CreateConsulaOrderPresenter2.class.getSimpleName();
    public CreateConsulaOrderPresenter2(IFollowDoctorView view, MyFollowDoctorActivity activity) {
        super(view, activity);
    }

    public void createConsulaOrder(int user_id, int doctor_id, float price) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                // Each UI call is guarded against a null view, and closeLoading comes first so the
                // indicator shown in onStart does not stay up after a failure.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response must be non-null, since toString is called on it both for the log
                // and for Gson.
                CreateConsulaOrderBean bean = new Gson().fromJson(response.toString(), CreateConsulaOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCreateConsulaOrderResult(bean);
                }
            }
        };
        // Ids go out as strings, so user_id 3 is sent as "3", while price stays a float; the
        // object from getActivity() must implement LifecycleProvider for the cast to succeed.
        HttpRxObservable.getObservable(ApiUtils.createConsulaOrderApi().createConsulaOrder(String.valueOf(user_id),String.valueOf(doctor_id),price),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
