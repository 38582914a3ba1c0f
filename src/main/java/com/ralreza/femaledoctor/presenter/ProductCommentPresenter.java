/*
 * Posts a product review, with or without a picture URL, and reports the result to the comment
 * view. The two public commentCircle overloads each build the API Observable and differ only by
 * the trailing purl argument. Both hand that Observable to one private commentCircle, which
 * attaches the observer and lifecycle binding. The loading, error and success handling is
 * therefore written once and shared by both forms. Every success is parsed into CommentCircleBean.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductCommentActivity;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 商品评价：不带图片或带图片（purl）
 */
public class ProductCommentPresenter extends BasePresenter<IAddTopicCommentView, ProductCommentActivity> {
    /**
     * With "getInfo" appended this is the observer tag "ProductCommentPresentergetInfo".
     */
    private final String TAG = ProductCommentPresenter.class.getSimpleName();

    public ProductCommentPresenter(IAddTopicCommentView view, ProductCommentActivity activity) {
        super(view, activity);
    }

    /**
     * Text-only form: userId 9 and objId 100 are sent as "9" and "100", with objType and comment
     * unchanged.
     */
    public void commentCircle(int userId, int objId, String objType, String comment) {
        commentCircle(ApiUtils.commentCircleApi().commentCircle(String.valueOf(userId), String.valueOf(objId), objType, comment));
    }

    /**
     * Same conversions as the four-argument form, but it calls the API overload that also takes
     * purl.
     */
    public void commentCircle(int userId, int objId, String objType, String comment, String purl) {
        commentCircle(ApiUtils.commentCircleApi().commentCircle(String.valueOf(userId), String.valueOf(objId), objType, comment, purl));
    }

    /**
     * Takes a request that is already built, so the caller's overload picks the endpoint form;
     * Observable<?> lets either overload's result pass in.
     */
    private void commentCircle(Observable<?> observable) {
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
                    // Loading is closed before the toast, so a failed post does not leave the
                    // indicator showing.
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Both overloads end here, so a reply with or without a picture is parsed into the
                // same CommentCircleBean.
                CommentCircleBean bean = new Gson().fromJson(response.toString(), CommentCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; the cast
        // throws if the activity does not implement that interface.
        HttpRxObservable.getObservable(observable, (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
