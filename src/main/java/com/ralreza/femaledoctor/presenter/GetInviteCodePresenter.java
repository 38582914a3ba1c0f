/*
 * Fetches a user's invite code and shows it on the my-invite-code activity. getInviteCode sends
 * the user id as a decimal string to the invite-code API, wraps the request with HttpRxObservable
 * using the activity as LifecycleProvider and ActivityEvent.PAUSE, and subscribes an
 * HttpRxObserver. The observer shows loading at start, closes it on both outcomes, toasts the
 * error message on failure, and on success parses the response into a GetInviteCodeBean for
 * showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetInviteCodeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyInviteCodeActivity;
import com.ralreza.femaledoctor.view.iface.IInviteCodeView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *获取邀请码
 */

public class GetInviteCodePresenter extends BasePresenter<IInviteCodeView, MyInviteCodeActivity> {
    /**
     * Equals "GetInviteCodePresenter"; the observer tag is that plus "getInfo".
     */
    private final String TAG = GetInviteCodePresenter.class.getSimpleName();

    public GetInviteCodePresenter(IInviteCodeView iBaseView, MyInviteCodeActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId is sent as its decimal string, so 15 becomes "15".
     */
    public void getInviteCode(int userId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each UI call is skipped if the view is null.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                // Failure closes the indicator, then toasts the message from the ApiException.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response text must parse as GetInviteCodeBean, and the response must be
                // non-null since it is logged first.
                GetInviteCodeBean bean = new Gson().fromJson(response.toString(), GetInviteCodeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // Casting the host to LifecycleProvider throws ClassCastException when the activity lacks
        // that interface.
        HttpRxObservable.getObservable(ApiUtils.getGetInviteCodeApi().getInviteCode(String.valueOf(userId)), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
