/*
 * Loads one page of the circle posts on a user's home page for MyFriendCircleActivity.
 * getDiagnoseList calls the user home circle API with two user ids as strings plus paging. Its
 * observer parses the reply into GetCircleListBean for showResult. It uses
 * IListCircleFragmentView, the same view interface as the underwear class presenter, but the host
 * here is an activity bound with ActivityEvent.PAUSE. Loading is shown on start and closed on
 * either outcome, and errors are toasted.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyFriendCircleActivity;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 用户主页的圈子列表
 */
public class GetUserHomeCirclePresenter extends BasePresenter<IListCircleFragmentView, MyFriendCircleActivity> {
    private final String TAG = GetUserHomeCirclePresenter.class.getSimpleName();

    public GetUserHomeCirclePresenter(IListCircleFragmentView iBaseView, MyFriendCircleActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The friend comes first, then the viewer; both as decimal strings.
     */
    public void getDiagnoseList(int friendUserId, int userId, int page, int rows) {
        // A fresh observer per call, labelled "GetUserHomeCirclePresentergetInfo", carries the
        // view updates for this request.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Both the code and the message are logged, whether or not a view is still
                // attached.
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    // The toast follows closeLoading, so the loading state is cleared before the
                    // error appears.
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The bean is parsed before the view check and dropped if no view is attached.
                GetCircleListBean bean = new Gson().fromJson(response.toString(), GetCircleListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // For example, friendUserId 5 and userId 9 become "5" and "9" in that order, and page and
        // rows stay ints. MyFriendCircleActivity must implement LifecycleProvider for this cast.
        HttpRxObservable.getObservable(ApiUtils.getUserHomeCircleApi().getUserHomeCircle(String.valueOf(friendUserId), String.valueOf(userId), page, rows),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
