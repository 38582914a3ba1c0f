/*
 * Signs a user in with phone number and password from the login screen and gives the parsed
 * UserBean to the login view. login() sends its four string arguments to the user API unchanged
 * and subscribes an HttpRxObserver. That observer shows loading when the request starts. It closes
 * loading when the request ends, then shows either a toast with the error message or the result
 * through showResult. The request is tied to the login activity's lifecycle with
 * ActivityEvent.PAUSE.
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
 *登录
 */

public class LoginPresenter extends BasePresenter<ILoginView, LoginActivity> {
    /**
     * Appending "getInfo" makes the observer tag "LoginPresentergetInfo".
     */
    private final String TAG = LoginPresenter.class.getSimpleName();

    public LoginPresenter(ILoginView iBaseView, LoginActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * No argument is converted or checked here; platform and userType already arrive as text,
     * while the third-party login takes platform as an int.
     */
    public void login(String tel, String password, String platform, String userType) {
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
                    // The server's message from ApiException is shown as the toast text as it
                    // stands.
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply's toString() text is parsed into UserBean before the view is checked.
                UserBean bean = new Gson().fromJson(response.toString(), UserBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; the cast
        // throws if the activity does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().login(tel, password, platform, userType), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
