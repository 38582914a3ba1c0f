/*
 * Fetches one page of likes for an object, as seen by a user, and passes the parsed
 * GetLikelistBean to showCircleLikeListResult on an ICircleDetailView hosted by
 * TopicDetailActivity. The observer shows loading on start. When the request ends, it closes
 * loading and shows either the bean or the error message as a toast. HttpRxObservable binds the
 * request with the activity and ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetLikelistBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.iface.ICircleDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 圈子的点赞列表
 */
public class GetCircleLikeListPresenter extends BasePresenter<ICircleDetailView, TopicDetailActivity> {
    private final String TAG = GetCircleLikeListPresenter.class.getSimpleName();

    public GetCircleLikeListPresenter(ICircleDetailView iBaseView, TopicDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The ids are sent as decimal strings.
     */
    public void getCircleLikeList(int userId, int objId, String objType, int page, int rows) {
        // The observer label is GetCircleLikeListPresenter plus "getInfo". Each call sends a
        // separate request.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // View calls in every callback run only when getView() is non-null, and logging
                // always runs.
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
                // Gson parses the toString() text of the response, and invalid JSON throws before
                // loading is closed.
                GetLikelistBean bean = new Gson().fromJson(response.toString(), GetLikelistBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCircleLikeListResult(bean);
                }
            }
        };
        // userId 3 and objId 8 are sent as "3" and "8", and objType goes through as given. A host
        // that is not a LifecycleProvider throws on the cast before subscribe.
        HttpRxObservable.getObservable(ApiUtils.getLikeListApi().getLikeList(String.valueOf(userId), String.valueOf(objId), objType, page, rows),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
