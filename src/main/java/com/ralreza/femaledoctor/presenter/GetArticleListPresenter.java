/*
 * Loads a page of articles and passes the parsed GetArticleListBean to showResult on an
 * IChestInforMationFragmentView hosted by ChestInformationFragment. The host is a fragment, so
 * HttpRxObservable receives FragmentEvent.PAUSE. The observer shows loading on start and closes it
 * on success or error. An error's message is shown as a toast.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetArticleListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.ChestInformationFragment;
import com.ralreza.femaledoctor.view.iface.IChestInforMationFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 文章列表
 */
public class GetArticleListPresenter extends BasePresenter<IChestInforMationFragmentView, ChestInformationFragment> {
    private final String TAG = GetArticleListPresenter.class.getSimpleName();

    public GetArticleListPresenter(IChestInforMationFragmentView iBaseView, ChestInformationFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only paging values are sent.
     */
    public void getArticleList(int page, int rows) {
        // The observer label is GetArticleListPresenter plus "getInfo". A new request goes out on
        // every call, for example once per page loaded.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback touches the view only when getView() is non-null.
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
                // Gson parses the response's toString() text, and invalid JSON throws here before
                // closeLoading.
                GetArticleListBean bean = new Gson().fromJson(response.toString(), GetArticleListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // page and rows are passed through as ints. The fragment is cast to LifecycleProvider,
        // which throws ClassCastException before subscribe if the fragment does not implement it.
        HttpRxObservable.getObservable(ApiUtils.getArticleListApi().getArticleList(page, rows),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
