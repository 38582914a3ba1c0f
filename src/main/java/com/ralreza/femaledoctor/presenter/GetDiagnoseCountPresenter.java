/*
 * Loads the number of consultation records for a user and shows it on the mine fragment.
 * getDiagnoseCount sends the user id as a decimal string to the diagnose-count API and subscribes
 * an HttpRxObserver through HttpRxObservable, bound with FragmentEvent.PAUSE because the host is a
 * fragment. The observer shows loading at start, closes it on either outcome, toasts the error
 * message on failure, and on success parses the response into a GetDiagnoseCountBean for
 * showDiagnoseResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetDiagnoseCountBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.MineFragment;
import com.ralreza.femaledoctor.view.iface.IMineFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 获取问诊记录数
 */
public class GetDiagnoseCountPresenter extends BasePresenter<IMineFragmentView, MineFragment> {
    /**
     * Becomes "GetDiagnoseCountPresenter", and "GetDiagnoseCountPresentergetInfo" once the
     * observer suffix is added.
     */
    private final String TAG = GetDiagnoseCountPresenter.class.getSimpleName();

    public GetDiagnoseCountPresenter(IMineFragmentView view, MineFragment activity) {
        super(view, activity);
    }

    /**
     * userId is converted with String.valueOf, so 7 is sent as "7".
     */
    public void getDiagnoseCount(int userId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Null view means nothing is shown; the checks keep each hook from calling into a
                // missing view.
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
                LogUtils.w("onSuccess response:" + response.toString());
                // The response is logged and parsed through toString, so it must be non-null and
                // hold GetDiagnoseCountBean JSON.
                GetDiagnoseCountBean bean = new Gson().fromJson(response.toString(), GetDiagnoseCountBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDiagnoseResult(bean);
                }
            }
        };
        // The fragment host is cast to LifecycleProvider and paired with FragmentEvent.PAUSE
        // rather than an activity event.
        HttpRxObservable.getObservable(ApiUtils.getDiagnoseCountApi().getDiagnoseCount(String.valueOf(userId)),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
