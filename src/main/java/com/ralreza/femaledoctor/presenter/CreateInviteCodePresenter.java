/*
 * Asks the server to create an invite code for one user and shows the result on the invite code
 * screen. createInviteCode builds an HttpRxObserver that shows loading in onStart, and in onError
 * or onSuccess closes it before showing a toast or the parsed CreateInviteCodeBean via
 * showCreateResult. The request from ApiUtils.getCreateInviteCodeApi() is wrapped by
 * HttpRxObservable with the host activity and ActivityEvent.PAUSE, then subscribed.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateInviteCodeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyInviteCodeActivity;
import com.ralreza.femaledoctor.view.iface.IInviteCodeView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class CreateInviteCodePresenter extends BasePresenter<IInviteCodeView, MyInviteCodeActivity> {
    private final String TAG=CreateInviteCodePresenter.class.getSimpleName();
    public CreateInviteCodePresenter(IInviteCodeView view, MyInviteCodeActivity activity) {
        super(view, activity);
    }

    /**
     * The only input is the user id, sent as a decimal string, so 25 goes out as "25".
     */
    public void createInviteCode(int user_id) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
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
                // The response must be non-null, because it is turned into a string for the log
                // and then parsed by Gson before the view is checked.
                LogUtils.w("onSuccess response:" + response.toString());
                CreateInviteCodeBean bean = new Gson().fromJson(response.toString(), CreateInviteCodeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCreateResult(bean);
                }
            }
        };
        // The object from getActivity() must implement LifecycleProvider, or this cast throws
        // before the request starts.
        HttpRxObservable.getObservable(ApiUtils.getCreateInviteCodeApi().createInviteCode(String.valueOf(user_id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
