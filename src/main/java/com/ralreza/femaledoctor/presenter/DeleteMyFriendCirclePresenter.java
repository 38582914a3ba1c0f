/*
 * Deletes one of the user's own circle posts from MyFriendCircleActivity and reports back through
 * IListCircleFragmentView. The observer opens a loading indicator in onStart, and either closes it
 * and toasts the ApiException message, or closes it and passes a parsed DeleteCircleBean to
 * showDeleteResult. It calls the same deleteCircle API as the fragment-hosted circle presenters,
 * but its lifecycle pairing uses ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyFriendCircleActivity;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 删除我的圈子
 */
public class DeleteMyFriendCirclePresenter extends BasePresenter<IListCircleFragmentView, MyFriendCircleActivity> {
    /**
     * Tag prefix for the observer, giving "DeleteMyFriendCirclePresenter" plus "getInfo".
     */
    private final String TAG = DeleteMyFriendCirclePresenter.class.getSimpleName();

    public DeleteMyFriendCirclePresenter(IListCircleFragmentView iBaseView, MyFriendCircleActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Both ids are sent as decimal strings.
     */
    public void deleteCircle(int userId, int id) {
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
                // When getView() is null, loading is never closed and no toast appears; only the
                // log line above records the error code and message.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response is turned into a string and parsed by a fresh Gson instance before
                // the view is checked.
                DeleteCircleBean bean = new Gson().fromJson(response.toString(), DeleteCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteResult(bean);
                }
            }
        };
        // userId 5 and id 77 become "5" and "77"; the activity is cast to LifecycleProvider and
        // paired with ActivityEvent.PAUSE, matching its activity host.
        HttpRxObservable.getObservable(ApiUtils.deleteCircleApi().deleteCircle(String.valueOf(userId), String.valueOf(id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
