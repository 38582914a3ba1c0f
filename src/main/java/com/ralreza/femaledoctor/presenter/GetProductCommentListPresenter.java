/*
 * Loads one page of comments for a single object on the product detail screen.
 * getCircleCommentList sends the object id, a type string and the paging values through the circle
 * comment API. The reply is parsed into GetCircleCommentListBean and reaches the view through
 * showProductCommentResult. The anonymous HttpRxObserver owns every view update: loading is shown
 * at start and closed on success or error, and errors appear as a toast. The subscription is tied
 * to ProductDetailActivity's lifecycle through its PAUSE event.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.iface.IProductDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *商品评论列表
 */

public class GetProductCommentListPresenter extends BasePresenter<IProductDetailView, ProductDetailActivity> {
    private final String TAG = GetProductCommentListPresenter.class.getSimpleName();

    public GetProductCommentListPresenter(IProductDetailView iBaseView, ProductDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Only objId is turned into a string, so 15 becomes "15". objType is forwarded exactly as
     * given, and page and rows stay ints.
     */
    public void getCircleCommentList(int objId, String objType, int page, int rows) {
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
                // When no view is attached, the error is only logged.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply is parsed into GetCircleCommentListBean before the view check, so the
                // bean is built even if it will be dropped.
                GetCircleCommentListBean bean = new Gson().fromJson(response.toString(), GetCircleCommentListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showProductCommentResult(bean);
                }
            }
        };
        // ProductDetailActivity must implement LifecycleProvider, or this cast throws
        // ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.getCircleCommentListApi().getCircleCommentList(String.valueOf(objId), objType, page, rows), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
