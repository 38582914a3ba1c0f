/*
 * Looks up a code for a phone number and passes the parsed GetCodeByTelBean to
 * showGetCodeByTelModifyResult on an IBindingPhoneView hosted by BindingPhoneActivity. The
 * observer shows loading on start, then closes it and shows the bean or a toast with the error
 * message. The request is built through HttpRxObservable with the activity and ActivityEvent.PAUSE
 * and is subscribed immediately.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCodeByTelBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.BindingPhoneActivity;
import com.ralreza.femaledoctor.view.iface.IBindingPhoneView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *根据手机号获取邀请码
 */

public class GetCodeByTelPresenter extends BasePresenter<IBindingPhoneView, BindingPhoneActivity> {
    private final String TAG = GetCodeByTelPresenter.class.getSimpleName();

    public GetCodeByTelPresenter(IBindingPhoneView iBaseView, BindingPhoneActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    public void getCodeByTel(String tel) {
        // The observer label is GetCodeByTelPresenter plus "getInfo". Each call issues a fresh
        // request, and no result is stored here.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Every callback skips its UI calls if getView() returns null, but still logs.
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
                // Gson parses the response's string form, and malformed JSON throws before loading
                // is closed.
                GetCodeByTelBean bean = new Gson().fromJson(response.toString(), GetCodeByTelBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showGetCodeByTelModifyResult(bean);
                }
            }
        };
        // tel is passed to the API unchanged, with no checks here. If the activity does not
        // implement LifecycleProvider, the cast throws before subscribe.
        HttpRxObservable.getObservable(ApiUtils.getCodeByTelApi().getCodeByTel(tel), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
