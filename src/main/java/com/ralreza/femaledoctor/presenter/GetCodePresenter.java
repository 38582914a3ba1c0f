/*
 * Requests a verification code for a phone number and reports the outcome to the forgot-password
 * view. getCode builds an HttpRxObserver whose hooks drive the view: a loading indicator when the
 * request starts, then either a toast with the server message on failure or a GetCodeBean parsed
 * from the response on success. The request comes from the code API and is wrapped by
 * HttpRxObservable with the host cast to LifecycleProvider and ActivityEvent.PAUSE before the
 * observer subscribes.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ForgetPwdActivity;
import com.ralreza.femaledoctor.view.iface.IForgetPwdView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *忘记密码 获取验证码
 */

public class GetCodePresenter extends BasePresenter<IForgetPwdView, ForgetPwdActivity> {
    /**
     * Evaluates to "GetCodePresenter", so the observer tag built below reads
     * "GetCodePresentergetInfo".
     */
    private final String TAG = GetCodePresenter.class.getSimpleName();

    public GetCodePresenter(IForgetPwdView iBaseView, ForgetPwdActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * tel and opertion reach the API call unchanged; nothing here checks or formats them.
     */
    public void getCode(String tel, int opertion) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may be absent, so each UI call in these hooks sits behind a null check.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                // Closing the loading indicator here balances the showLoading from onStart on the
                // failure path.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // response must be non-null and its toString must be JSON that fits GetCodeBean,
                // since the log line dereferences it and Gson parses that text.
                GetCodeBean bean = new Gson().fromJson(response.toString(), GetCodeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCodeResult(bean);
                }
            }
        };
        // If the host returned by getActivity() does not implement LifecycleProvider, this cast
        // throws ClassCastException and subscribe is never reached.
        HttpRxObservable.getObservable(ApiUtils.getCodeApi().getCode(tel, opertion), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
