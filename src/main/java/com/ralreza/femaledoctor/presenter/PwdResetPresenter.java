/*
 * Sends a password reset request with a phone number, new password and verification code, and
 * reports the outcome to an IForgetPwdView. pwdReset builds an HttpRxObserver whose callbacks
 * drive the view's loading indicator, then subscribes it to the request Observable produced by
 * HttpRxObservable.getObservable. On success the response text is parsed with Gson into a
 * PwdResetBean and handed to showResult; on failure the ApiException message is shown as a toast.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.PwdResetBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ForgetPwdActivity;
import com.ralreza.femaledoctor.view.iface.IForgetPwdView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *重置密码
 */

public class PwdResetPresenter extends BasePresenter<IForgetPwdView, ForgetPwdActivity> {
    /**
     * Class simple name, prefixed to "getInfo" to form the tag string given to the observer.
     */
    private final String TAG = PwdResetPresenter.class.getSimpleName();

    public PwdResetPresenter(IForgetPwdView iBaseView, ForgetPwdActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Arguments go to the reset API as given, with no local checks for null or empty values.
     */
    public void pwdReset(String tel, String pwd, String code) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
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
                PwdResetBean bean = new Gson().fromJson(response.toString(), PwdResetBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; if the
        // activity does not implement LifecycleProvider the cast throws ClassCastException before
        // any request is made.
        HttpRxObservable.getObservable(ApiUtils.pwdResetApi().pwdReset(tel, pwd, code), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
