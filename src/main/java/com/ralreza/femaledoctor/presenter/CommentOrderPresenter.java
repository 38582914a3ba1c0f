/*
 * Sends a product review for an order, built by the caller as a CommentOrderBean, and shows the
 * outcome on the product comment list screen. commentOrder passes the bean unchanged to the
 * comment-order API. Its observer shows loading on start, closes it and toasts the message on
 * error, and on success parses the reply into a CommentCircleBean for showResult. The request is
 * bound to the activity's PAUSE lifecycle event through HttpRxObservable.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CommentCircleBean;
import com.ralreza.femaledoctor.models.bean.CommentOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductCommentListActivity;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 评价订单的商品
 */
public class CommentOrderPresenter extends BasePresenter<IAddTopicCommentView, ProductCommentListActivity> {
    private final String TAG = CommentOrderPresenter.class.getSimpleName();

    public CommentOrderPresenter(IAddTopicCommentView view, ProductCommentListActivity activity) {
        super(view, activity);
    }

    /**
     * The bean is passed to the API whole rather than split into separate fields, so the caller
     * must fill it before calling.
     */
    public void commentOrder(CommentOrderBean commentOrderBean) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Code and message are logged; the view only gets the message.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply is read into CommentCircleBean, the result type shared with the circle
                // comment presenters, and passed to showResult.
                CommentCircleBean bean = new Gson().fromJson(response.toString(), CommentCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider, and the PAUSE event bounds the request's
        // lifetime.
        HttpRxObservable.getObservable(ApiUtils.commentOrderApi().commentOrder(commentOrderBean),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
