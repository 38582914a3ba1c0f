/*
 * Sends a like or unlike for a circle item from the circle list fragment and reports the server's
 * reply to the list view. like() turns its three int arguments into strings, passes objType
 * through, and subscribes an HttpRxObserver. That observer shows loading on start. On finish it
 * closes loading and shows either the error message as a toast or the parsed LikeBean. The host
 * here is a fragment, so the lifecycle event used is a FragmentEvent rather than an ActivityEvent.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.LikeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 圈子列表里点赞或取消点赞
 */
public class LikePresenter extends BasePresenter<IListCircleFragmentView, BraCircleFragment> {
    /**
     * With "getInfo" appended this gives the observer tag "LikePresentergetInfo".
     */
    private final String TAG = LikePresenter.class.getSimpleName();

    public LikePresenter(IListCircleFragmentView iBaseView, BraCircleFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * likeFlag is the state before the tap: 0 likes, 1 takes the like back.
     */
    public void like(int userId, int likeFlag, int objId, String objType) {
        // A new observer is made per call, so repeated taps send separate requests, each with its
        // own callbacks.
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
                // Loading is closed before the toast in both outcomes, so the indicator does not
                // stay up after a failure.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson instance parses the reply's toString() text into LikeBean on every
                // success.
                LikeBean bean = new Gson().fromJson(response.toString(), LikeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showLinkResult(bean);
                }
            }
        };
        // userId 5, likeFlag 0, objId 42 are sent as "5", "0", "42". The fragment is cast to
        // LifecycleProvider and paired with FragmentEvent.PAUSE; the cast throws if the fragment
        // does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.likeApi().like(String.valueOf(userId), String.valueOf(likeFlag), String.valueOf(objId), objType),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
