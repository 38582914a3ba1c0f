/*
 * Loads one page of the doctors a user follows and hands it to the follow-doctor view.
 * getDoctorFollowList passes the user id as a decimal string, an object type and the page and row
 * counts to the follow-list API. HttpRxObservable wraps that request with the activity as
 * LifecycleProvider and ActivityEvent.PAUSE before the HttpRxObserver subscribes. The observer
 * shows loading at start, closes it on both outcomes, toasts the message on error, and gives a
 * parsed GetDoctorFollowlistBean to showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetDoctorFollowlistBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyFollowDoctorActivity;
import com.ralreza.femaledoctor.view.iface.IFollowDoctorView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 关注的医生列表（分页）
 */
public class GetDoctorFollowListPresenter extends BasePresenter<IFollowDoctorView, MyFollowDoctorActivity> {
    /**
     * Set to "GetDoctorFollowListPresenter"; the observer is tagged with "getInfo" appended.
     */
    private final String TAG=GetDoctorFollowListPresenter.class.getSimpleName();
    public GetDoctorFollowListPresenter(IFollowDoctorView view, MyFollowDoctorActivity activity) {
        super(view, activity);
    }

    /**
     * Only user_id is converted to a string; page and rows go as ints, so user 12, page 1, 10 rows
     * calls getlist("12", obj_type, 1, 10).
     */
    public void getDoctorFollowList(int user_id, String obj_type, int page, int rows) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each hook checks for a null view before updating the UI.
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
                // The response's toString text must be JSON for GetDoctorFollowlistBean, and the
                // response must be non-null.
                GetDoctorFollowlistBean bean = new Gson().fromJson(response.toString(), GetDoctorFollowlistBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity must implement LifecycleProvider or the cast throws ClassCastException
        // before subscribe runs.
        HttpRxObservable.getObservable(ApiUtils.getFollowListApi().getlist(String.valueOf(user_id), obj_type, page, rows),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
