/*
 * Fetches how many doctors a user follows and shows the count on the mine fragment. getFollowCount
 * sends the user id as a decimal string and an object type to the follow-count API, wraps the
 * request with HttpRxObservable using the fragment as LifecycleProvider and FragmentEvent.PAUSE,
 * and subscribes an HttpRxObserver. The observer shows loading at start, closes it on either
 * outcome, toasts the error text on failure, and parses the response into a GetFollowCountBean for
 * showResult on success.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetFollowCountBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.MineFragment;
import com.ralreza.femaledoctor.view.iface.IMineFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 获取关注的医生数量
 */
public class GetFollowCountPresenter extends BasePresenter<IMineFragmentView, MineFragment> {
    /**
     * Holds "GetFollowCountPresenter", which becomes "GetFollowCountPresentergetInfo" for the
     * observer.
     */
    private final String TAG = GetFollowCountPresenter.class.getSimpleName();

    public GetFollowCountPresenter(IMineFragmentView view, MineFragment activity) {
        super(view, activity);
    }

    /**
     * userId goes through String.valueOf, so 42 is sent as "42"; objType is forwarded unchanged.
     */
    public void getFollowCount(int userId, String objType) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may be gone, so each UI call is behind a null check.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response is dereferenced for the log, so it must be non-null, and its text
                // must parse as GetFollowCountBean.
                GetFollowCountBean bean = new Gson().fromJson(response.toString(), GetFollowCountBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The cast to LifecycleProvider throws ClassCastException if the fragment does not
        // implement it.
        HttpRxObservable.getObservable(ApiUtils.getFollowCountApi().getFollowCount(String.valueOf(userId), objType),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
