/*
 * Creates a VIP order for a user at a given price and reports the outcome to the followed-doctor
 * screen. createVipOrder pairs a loading indicator with the request: onStart opens it, and onError
 * or onSuccess closes it before showing a toast or the parsed CreateVipOrderBean. The request from
 * ApiUtils is wrapped together with the host activity and ActivityEvent.PAUSE, then subscribed
 * with that observer.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateVipOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyFollowDoctorActivity;
import com.ralreza.femaledoctor.view.iface.IFollowDoctorView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 关注的医生列表创建VIP订单
 */
public class CreateVipOrderPresenter2 extends BasePresenter<IFollowDoctorView, MyFollowDoctorActivity> {
    /**
     * Prefix of the observer tag; with the simple class name the tag passed below reads
     * "CreateVipOrderPresenter2getInfo".
     */
    private final String TAG=CreateVipOrderPresenter2.class.getSimpleName();
    public CreateVipOrderPresenter2(IFollowDoctorView view, MyFollowDoctorActivity activity) {
        super(view, activity);
    }

    /**
     * user_id goes out as its decimal string, so 7 becomes "7", while price is sent exactly as the
     * caller gives it.
     */
    public void createVipOrder(int user_id, String price) {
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
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses the response's toString() form, and this runs before the view check,
                // so parsing happens even when getView() returns null.
                CreateVipOrderBean bean = new Gson().fromJson(response.toString(), CreateVipOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCreateVipOrderResult(bean);
                }
            }
        };
        // getActivity() is cast to LifecycleProvider, so the host must implement that interface or
        // this line throws ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.createVipOrderApi().createVipOrder(String.valueOf(user_id), price),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
