/*
 * Publishes a circle post, which may carry a picture URL or repost another item, and reports the
 * parsed PublishCircleBean to the publish view. publishCircle hands its arguments to the publish
 * API and subscribes an HttpRxObserver. The observer shows loading when the request starts. When
 * it ends, it closes loading and shows either a toast with the error message or the result through
 * showResult. The request is bound to the activity's lifecycle with ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.PublishCircleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;
import com.ralreza.femaledoctor.view.iface.IPublishCircleView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 发布圈子
 */
public class PublishCirclePresenter extends BasePresenter<IPublishCircleView, PublishCircleActivity> {
    /**
     * The observer tag becomes "PublishCirclePresentergetInfo" once "getInfo" is appended.
     */
    private final String TAG = PublishCirclePresenter.class.getSimpleName();

    public PublishCirclePresenter(IPublishCircleView iBaseView, PublishCircleActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only userId is converted; the six strings pass through as given.
     */
    public void publishCircle(int userId, String purl, String content, String title, String type, String repostFlag, String originCid) {
        // Each call builds its own observer, so a second tap on publish sends a second request
        // with its own callbacks.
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
                // Loading is closed before the toast, so a failed post leaves only the message on
                // screen.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson instance parses the reply's toString() text into PublishCircleBean
                // before the view check.
                PublishCircleBean bean = new Gson().fromJson(response.toString(), PublishCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // userId 11 is sent as "11" ahead of the six strings. The activity is cast to
        // LifecycleProvider for the PAUSE binding, and the cast throws if the activity does not
        // implement that interface.
        HttpRxObservable.getObservable(ApiUtils.publishCircleApi().publishCircle(String.valueOf(userId), purl, content, title, type, repostFlag, originCid),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
