/*
 * Links an invite code to a user from the register screen and reports the result to the register
 * view. relateInviteCode subscribes an HttpRxObserver to the request from
 * ApiUtils.relateInviteCodeApi(), wrapped by HttpRxObservable.getObservable with the activity and
 * ActivityEvent.PAUSE. On start the observer shows loading. On success it closes loading and
 * passes a parsed RelateInviteCodeBean to showRelateInviteCodeResult. On error it finishes the
 * activity and toasts the message.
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
import com.ralreza.femaledoctor.view.activity.RegisterActivity1;
import com.ralreza.femaledoctor.view.iface.IRegisterView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class RelateInviteCodePresenter1 extends BasePresenter<IRegisterView, RegisterActivity1> {
    /**
     * The simple class name, "RelateInviteCodePresenter1", becomes the observer name
     * "RelateInviteCodePresenter1getInfo".
     */
    private final String TAG = RelateInviteCodePresenter1.class.getSimpleName();

    public RelateInviteCodePresenter1(IRegisterView iBaseView, RegisterActivity1 iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId is converted with String.valueOf, for example 42 to "42", while inviteCode and tel
     * are sent as given.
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
                if (null != getView()) {
                    // On error the activity is finished first and the toast is shown afterwards
                    // through the view; closeLoading is not called on this path.
                    getActivity().finish();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses response.toString() into RelateInviteCodeBean before the view check,
                // so text that is not matching JSON throws here.
                RelateInviteCodeBean bean = new Gson().fromJson(response.toString(), RelateInviteCodeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showRelateInviteCodeResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; a
        // non-provider activity throws ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.relateInviteCodeApi().relateInviteCode(String.valueOf(userId), inviteCode, tel), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
