/*
 * Loads the articles related to a given article for the information detail screen.
 * getRelateArticle subscribes an HttpRxObserver to the related-article API call. The observer
 * shows loading at start. On completion it closes loading and either toasts the error message or
 * parses the reply into GetRecommandRelatedArticleBean for showRelateResult. The request is tied
 * to ChestInformationDetailActivity's lifecycle with ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetRecommandRelatedArticleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ChestInformationDetailActivity;
import com.ralreza.femaledoctor.view.iface.IChestInforMationDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 相关文章
 */
public class GetRelateArticlePresenter extends BasePresenter<IChestInforMationDetailView, ChestInformationDetailActivity> {
    /**
     * TAG is the simple class name. It is used only to label the observer, which becomes
     * "GetRelateArticlePresentergetInfo".
     */
    private final String TAG = GetRelateArticlePresenter.class.getSimpleName();

    public GetRelateArticlePresenter(IChestInforMationDetailView iBaseView, ChestInformationDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The article id is sent as a decimal string.
     */
    public void getRelateArticle(int id) {
        // Each call creates a new anonymous observer. Overlapping calls therefore get their own
        // callbacks, and each shows and closes loading.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // For code 3 and message "x", the log reads "onError code:3 msg:x".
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
                // The bean is parsed whether or not a view is attached; only delivery depends on
                // the null check.
                GetRecommandRelatedArticleBean bean = new Gson().fromJson(response.toString(), GetRecommandRelatedArticleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showRelateResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE for the
        // helper.
        HttpRxObservable.getObservable(ApiUtils.getRelateArticleApi().getRelateArticle(String.valueOf(id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
