/*
 * Publishes a circle post from the topic-share screen and reports the result to the share view.
 * shareCircle sends its arguments to ApiUtils.publishCircleApi().publishCircle, wraps that with
 * the activity and ActivityEvent.PAUSE through HttpRxObservable.getObservable, and subscribes an
 * HttpRxObserver. The observer shows loading on start. On error it closes loading and shows a
 * toast. On success it parses a ShareCircleBean and hands it to showResult after closing loading.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.ShareCircleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.TopicShareActivity;
import com.ralreza.femaledoctor.view.iface.IShareCircleView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class ShareCirclePresenter extends BasePresenter<IShareCircleView, TopicShareActivity> {
    /**
     * The simple class name, "ShareCirclePresenter", prefixes the observer name
     * "ShareCirclePresentergetInfo".
     */
    private final String TAG = ShareCirclePresenter.class.getSimpleName();

    public ShareCirclePresenter(IShareCircleView iBaseView, TopicShareActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only userId is converted, by String.valueOf. purl, content, title, type, repostFlag and
     * originCid are passed through in this order, which must match the parameter order of
     * publishCircle.
     */
    public void shareCircle(int userId,String purl,String content,String title,String
            type,String repostFlag,String originCid) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may be gone when a callback fires, so getView() is checked before every
                // UI call.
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
                // response.toString() must produce JSON that fits ShareCircleBean, or Gson throws
                // before the view is updated.
                ShareCircleBean bean = new Gson().fromJson(response.toString(), ShareCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The request is built with publishCircle even though this method is named shareCircle;
        // the activity must implement LifecycleProvider for the cast.
        HttpRxObservable.getObservable(ApiUtils.publishCircleApi().publishCircle(String.valueOf(userId), purl, content, title, type,repostFlag,originCid), (LifecycleProvider) getActivity(),ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
