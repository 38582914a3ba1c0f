/*
 * Sends a delete request for one comment id on behalf of a user and reports back through
 * ITopicCommentFragmentView, hosted by TopicCommentFragment. onStart shows a loading indicator;
 * onError closes it and toasts the error message, and onSuccess parses a DeleteCommentBean, closes
 * loading and calls showDeleteCommentResult. The API observable is bound to the fragment with
 * FragmentEvent.PAUSE and subscribed with that observer.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteCommentBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.TopicCommentFragment;
import com.ralreza.femaledoctor.view.iface.ITopicCommentFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 删除评论或回复
 */
public class DeleteCommentPresenter extends BasePresenter<ITopicCommentFragmentView, TopicCommentFragment> {
    /**
     * Used only to build the observer tag, here "DeleteCommentPresenter" followed by "getInfo".
     */
    private final String TAG = DeleteCommentPresenter.class.getSimpleName();

    public DeleteCommentPresenter(ITopicCommentFragmentView iBaseView, TopicCommentFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Both ids are sent as decimal strings.
     */
    public void deleteComment(int userId, int commentId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // With no view attached, onStart does nothing visible, and the matching
                // closeLoading calls below are skipped the same way.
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
                // DeleteCommentBean is parsed before getView() is checked, so a response that
                // arrives after the view is gone is still parsed and then dropped.
                DeleteCommentBean bean = new Gson().fromJson(response.toString(), DeleteCommentBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    // The result goes to showDeleteCommentResult, not the showDeleteResult used by
                    // the circle and order presenters.
                    getView().showDeleteCommentResult(bean);
                }
            }
        };
        // userId 9 and commentId 40 would be sent as "9" and "40"; the cast requires the fragment
        // to implement LifecycleProvider.
        HttpRxObservable.getObservable(ApiUtils.deleteCommentApi().deleteComment(String.valueOf(userId), String.valueOf(commentId)),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
