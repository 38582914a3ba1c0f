/*
 * Signs a user in through a third-party account from the login screen and gives the parsed
 * UserBean to the shared login view. loginThird() converts its int arguments to text, passes the
 * string ones as given, and subscribes an HttpRxObserver. The observer shows loading on start,
 * then closes it and shows either the error toast or the result. Results go through
 * showThirdLoginResult, so this reply reaches a different view method than the password login's
 * showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.LoginActivity;
import com.ralreza.femaledoctor.view.iface.ILoginView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *第三方登录
 */

public class LoginThirdPresenter extends BasePresenter<ILoginView, LoginActivity> {
    /**
     * With "getInfo" appended this becomes the observer tag "LoginThirdPresentergetInfo".
     */
    private final String TAG = LoginThirdPresenter.class.getSimpleName();

    public LoginThirdPresenter(ILoginView iBaseView, LoginActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * method, platform and gender are sent as decimal text: method 2, platform 1, gender 0 go out
     * as "2", "1", "0"; openId, nickname, headPortrait and userType pass unchanged.
     */
    public void loginThird(int method, String openId, int platform, String nickname, String headPortrait, int gender, String userType) {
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
                // A null view means the screen is gone, so closing loading and the toast are both
                // skipped.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The same UserBean type as password login is parsed from the reply's toString()
                // text.
                UserBean bean = new Gson().fromJson(response.toString(), UserBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showThirdLoginResult(bean);
                }
            }
        };
        // The login activity is cast to LifecycleProvider and bound with ActivityEvent.PAUSE; the
        // cast throws if it does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().loginThird(String.valueOf(method), openId, String.valueOf(platform), nickname, headPortrait, String.valueOf(gender), userType), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
