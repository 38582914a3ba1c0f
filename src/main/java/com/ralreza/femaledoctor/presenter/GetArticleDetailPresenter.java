/*
 * Loads one article by id and passes the parsed GetArticleDetailBean to showResult on an
 * IChestInforMationDetailView hosted by ChestInformationDetailActivity. The observer shows loading
 * when the request starts. When the request ends, it closes loading and either shows the error
 * message as a toast or hands over the bean. HttpRxObservable builds the request with the activity
 * and ActivityEvent.PAUSE, and the observer is subscribed at once.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetArticleDetailBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ChestInformationDetailActivity;
import com.ralreza.femaledoctor.view.iface.IChestInforMationDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 文章详情
 */
public class GetArticleDetailPresenter extends BasePresenter<IChestInforMationDetailView, ChestInformationDetailActivity> {
    private final String TAG = GetArticleDetailPresenter.class.getSimpleName();

    public GetArticleDetailPresenter(IChestInforMationDetailView iBaseView, ChestInformationDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The article id is sent as a decimal string.
     */
    public void getArticleDetail(int id) {
        // The observer is labelled GetArticleDetailPresenter plus "getInfo". Each call makes a new
        // observer and a new request, so calling twice loads the article twice.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // When getView() is null the callbacks skip showLoading, closeLoading and the
                // result calls, but still log.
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
                // The response is turned into text and parsed by Gson, and text that is not valid
                // JSON throws before loading is closed.
                GetArticleDetailBean bean = new Gson().fromJson(response.toString(), GetArticleDetailBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // For example, id 5 is sent as "5". The activity must implement LifecycleProvider or the
        // cast throws before subscribe.
        HttpRxObservable.getObservable(ApiUtils.getArticleDetailApi().getArticleDetail(String.valueOf(id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
