/*
 * Changes a user's password from the modify-password screen and reports the parsed
 * ModifyPasswordBean to its view. passWordModify sends userId as text together with the old and
 * new passwords, then subscribes an HttpRxObserver. That observer shows loading when the request
 * starts. When it ends, it closes loading and shows either the server's error message as a toast
 * or the result through showResult. The request is bound to the activity's lifecycle with
 * ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.ModifyPasswordBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ModifyPasswordActivity;
import com.ralreza.femaledoctor.view.iface.IModifyPasswordView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *修改密码
 */

public class PassWordModifyPresenter extends BasePresenter<IModifyPasswordView, ModifyPasswordActivity> {
    /**
     * Appending "getInfo" gives the observer tag "PassWordModifyPresentergetInfo".
     */
    private final String TAG = PassWordModifyPresenter.class.getSimpleName();

    public PassWordModifyPresenter(IModifyPasswordView iBaseView, ModifyPasswordActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only userId is converted, so 12 becomes "12"; both passwords go to the API exactly as given,
     * with no check here for empty or equal values.
     */
    public void passWordModify(int userId, String oldPwd, String newPwd) {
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
                    // Loading is closed first in the branch above, so a failed change leaves only
                    // the toast on screen.
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply's toString() text is parsed into ModifyPasswordBean before the view
                // check.
                ModifyPasswordBean bean = new Gson().fromJson(response.toString(), ModifyPasswordBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; the cast
        // throws if it does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.pwdModifyApi().pwdModify(String.valueOf(userId), oldPwd, newPwd), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
