/*
 * Submits a head portrait value and nickname for a user and reports the server's answer to an
 * IPersonInformationView. userDataModify builds an HttpRxObserver that shows and closes the
 * loading indicator and toasts the ApiException message on error. On success it parses the
 * response text with Gson into a UserDataModifyBean for showResult. The method then subscribes
 * that observer to the modify request.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UserDataModifyBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.InformationActivity;
import com.ralreza.femaledoctor.view.iface.IPersonInformationView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *修改个人资料（头像、昵称）
 */

public class UserDataModifyPresenter extends BasePresenter<IPersonInformationView, InformationActivity> {
    private final String TAG = UserDataModifyPresenter.class.getSimpleName();

    public UserDataModifyPresenter(IPersonInformationView iBaseView, InformationActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * headPortrait and nickname are forwarded as given, including null or empty strings.
     */
    public void userDataModify(int userId, String headPortrait, String nickname) {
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
                // Logging happens before parsing, so the raw response text reaches the log even if
                // parsing fails.
                LogUtils.w("onSuccess response:" + response.toString());
                UserDataModifyBean bean = new Gson().fromJson(response.toString(), UserDataModifyBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // userId is turned into its decimal string, e.g. 42 becomes "42"; the activity, cast to
        // LifecycleProvider, is paired with ActivityEvent.PAUSE.
        HttpRxObservable.getObservable(ApiUtils.userDataModifyApi().userDataModify(String.valueOf(userId), headPortrait, nickname), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
