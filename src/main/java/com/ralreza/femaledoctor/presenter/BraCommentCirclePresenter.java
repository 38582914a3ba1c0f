/*
 * Posts a reply to a comment in a circle from the topic comment fragment and returns the parsed
 * result to that fragment's view. commentCircle converts its four int ids to strings and passes
 * them, with the object type and text, to the comment API. The observer shows loading on start,
 * closes it and toasts the message on error, and on success parses the reply into a
 * CommentCircleBean for showResult. Unlike the activity-based presenters, the request is bound to
 * the fragment's PAUSE event.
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
import com.ralreza.femaledoctor.view.fragment.TopicCommentFragment;
import com.ralreza.femaledoctor.view.iface.ITopicCommentFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 回复圈子的评论
 */
public class BraCommentCirclePresenter extends BasePresenter<ITopicCommentFragmentView, TopicCommentFragment> {
    private final String TAG = BraCommentCirclePresenter.class.getSimpleName();

    /**
     * The second argument is the TopicCommentFragment, the base presenter's second type parameter,
     * despite the parameter's name.
     */
    public BraCommentCirclePresenter(ITopicCommentFragmentView iBaseView, TopicCommentFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The ints are sent as decimal strings through the six-argument form.
     */
    public void commentCircle(int userId, int objId, String objType, String comment, int replyCommentId, int replyUserId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // With no attached view the loading call is skipped, but the request still
                // proceeds.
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
                // The reply is read into the same CommentCircleBean type that the circle comment
                // screen uses.
                CommentCircleBean bean = new Gson().fromJson(response.toString(), CommentCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // For example, replyCommentId 31 and replyUserId 8 go out as "31" and "8"; the value is
        // cast to LifecycleProvider and bound with FragmentEvent.PAUSE, so the fragment must
        // implement that interface.
        HttpRxObservable.getObservable(ApiUtils.commentCircleApi().commentCircle(String.valueOf(userId), String.valueOf(objId), objType, comment,
                String.valueOf(replyCommentId), String.valueOf(replyUserId)),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
