/*
 * Loads one circle by id and passes the parsed GetCircleDetailBean to showResult on an
 * ICircleDetailView hosted by TopicDetailActivity. The observer shows loading at the start of the
 * request. At the end it closes loading and either shows the error message as a toast or passes on
 * the bean. The request is built with HttpRxObservable, the activity and ActivityEvent.PAUSE, and
 * the observer is subscribed at once.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.iface.ICircleDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 圈子详情
 */
public class GetCircleDetailPresenter extends BasePresenter<ICircleDetailView, TopicDetailActivity> {
    private final String TAG = GetCircleDetailPresenter.class.getSimpleName();

    public GetCircleDetailPresenter(ICircleDetailView iBaseView, TopicDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The circle id is sent as a decimal string.
     */
    public void getCircleDetail(int id) {
        // Labels the observer GetCircleDetailPresenter plus "getInfo". Every call creates a new
        // observer and sends a new request.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // A null getView() makes every callback skip its view calls.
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
                LogUtils.w("onSuccess response:" + response.toString());
                // Text that Gson cannot parse as GetCircleDetailBean throws here, before
                // closeLoading runs.
                GetCircleDetailBean bean = new Gson().fromJson(response.toString(), GetCircleDetailBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // For example, id 9 is sent as "9". If the activity is not a LifecycleProvider, the cast
        // throws before subscribe and onStart never runs.
        HttpRxObservable.getObservable(ApiUtils.getCircleDetailApi().getCircleDetail(String.valueOf(id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
