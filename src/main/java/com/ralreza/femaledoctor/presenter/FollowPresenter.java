/*
 * Sends a follow request for a target object on behalf of a user and delivers the server's answer
 * to IDoctorDetailView in DoctorInformationActivity. follow's observer shows loading in onStart;
 * onError closes it and toasts the error message, while onSuccess parses a FollowBean, closes
 * loading and calls showFollowResult. The request is wrapped with the activity host and
 * ActivityEvent.PAUSE, then subscribed.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.FollowBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;
import com.ralreza.femaledoctor.view.iface.IDoctorDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 关注/取消关注医生 followFlag 0关注 1取消关注 2查询是否已关注
 */
public class FollowPresenter extends BasePresenter<IDoctorDetailView, DoctorInformationActivity> {
    /**
     * Tag prefix, giving the observer name "FollowPresenter" plus "getInfo".
     */
    private final String TAG=FollowPresenter.class.getSimpleName();
    public FollowPresenter(IDoctorDetailView view, DoctorInformationActivity activity) {
        super(view, activity);
    }

    /**
     * user_id, obj_id and follow_flag are sent as decimal strings while obj_type is sent
     * unchanged; for example (6, 19, type, 1) sends "6", "19", the type string and "1".
     */
    public void follow(int user_id, int obj_id, String obj_type, int follow_flag) {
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
                // Gson parses the response's string form before the view check, so the bean is
                // built even when getView() returns null.
                FollowBean bean = new Gson().fromJson(response.toString(), FollowBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    // The result is passed as the parsed bean; this method does not interpret
                    // follow_flag itself.
                    getView().showFollowResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider, so the host must implement it or this line
        // throws ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.getFollowApi().follow(String.valueOf(user_id), String.valueOf(obj_id), obj_type, String.valueOf(follow_flag)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
