/*
 * Links an invite code to a user on the phone-binding screen and reports the result to that view.
 * relateInviteCode subscribes an HttpRxObserver to the request from
 * ApiUtils.relateInviteCodeApi(), which HttpRxObservable.getObservable wraps with the activity and
 * ActivityEvent.PAUSE. On start the observer shows loading. On success it parses a
 * RelateInviteCodeBean and hands it to showRelateInviteCodeResult. On error it calls
 * relateInviteCodeClose on the activity and toasts the message.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.RelateInviteCodeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.BindingPhoneActivity;
import com.ralreza.femaledoctor.view.iface.IBindingPhoneView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class RelateInviteCodePresenter extends BasePresenter<IBindingPhoneView, BindingPhoneActivity> {
    /**
     * The simple class name, "RelateInviteCodePresenter", prefixes the observer name
     * "RelateInviteCodePresentergetInfo".
     */
    private final String TAG = RelateInviteCodePresenter.class.getSimpleName();

    public RelateInviteCodePresenter(IBindingPhoneView iBaseView, BindingPhoneActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId is sent as its decimal string, so 42 becomes "42"; inviteCode and tel are passed
     * through unchanged.
     */
    public void relateInviteCode(int userId,String inviteCode,String tel) {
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
                // The error path casts the view to BindingPhoneActivity to call
                // relateInviteCodeClose instead of closeLoading. The view given to the constructor
                // must therefore be that activity, or the cast throws ClassCastException.
                if (null != getView()) {
                    ((BindingPhoneActivity) getView()).relateInviteCodeClose();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response text must be JSON that fits RelateInviteCodeBean; it is parsed
                // before the view check.
                RelateInviteCodeBean bean = new Gson().fromJson(response.toString(), RelateInviteCodeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showRelateInviteCodeResult(bean);
                }
            }
        };
        // The activity must implement LifecycleProvider for this cast to succeed.
        HttpRxObservable.getObservable(ApiUtils.relateInviteCodeApi().relateInviteCode(String.valueOf(userId), inviteCode, tel), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
