/*
 * Requests the draw probability with no parameters and delivers it to the dig screen through
 * showGetProbabilityResult. getProbability pairs an HttpRxObserver with the API call from
 * ApiUtils. The observer shows loading when the subscription starts and closes it on either
 * outcome. On failure it toasts the ApiException message; on success it passes a parsed
 * GetProbabilityBean. It uses the same view type, IDigView, and the same host, DigActivity, as the
 * prize list presenter, so both report to one screen.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetProbabilityBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.DigActivity;
import com.ralreza.femaledoctor.view.iface.IDigView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *获取抽奖概率
 */

public class GetProbabilityPresenter extends BasePresenter<IDigView, DigActivity> {
    private final String TAG = GetProbabilityPresenter.class.getSimpleName();

    public GetProbabilityPresenter(IDigView iBaseView, DigActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * No arguments are sent, so every call asks for the same data. Repeated calls each build a
     * fresh observer and subscription.
     */
    public void getProbability() {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The code and the message both go to the log, but only the message reaches the
                // user through showToast.
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                if (null != getView()) {
                    // closeLoading comes first in both callbacks, so the loading state set in
                    // onStart is undone before any toast or result appears.
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson parses the string form of the response each time, before the code
                // knows whether a view is still attached.
                GetProbabilityBean bean = new Gson().fromJson(response.toString(), GetProbabilityBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showGetProbabilityResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE to
        // HttpRxObservable; subscribing attaches the observer built above.
        HttpRxObservable.getObservable(ApiUtils.getProbabilityApi().getProbability(), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
