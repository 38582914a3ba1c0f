/*
 * Loads one page of products of a single type for an activity screen and gives the parsed
 * ProductListBean to its view. It calls the same product-list API as the shopping-fragment
 * presenter. The differences are the view interface and binding to the activity with
 * ActivityEvent.PAUSE. getProductList converts userId and typeId to text and subscribes an
 * HttpRxObserver. That observer shows loading on start, then closes it and shows either an error
 * toast or the list.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.ProductListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.LifefanActivity;
import com.ralreza.femaledoctor.view.iface.IProductListActivityView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *某一种类的商品列表
 */

public class ProductListPresenter1 extends BasePresenter<IProductListActivityView, LifefanActivity> {
    /**
     * Appending "getInfo" makes the observer tag "ProductListPresenter1getInfo".
     */
    private final String TAG = ProductListPresenter1.class.getSimpleName();

    public ProductListPresenter1(IProductListActivityView iBaseView, LifefanActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId 4, typeId 6, page 2, rows 10 go out as "4", "6", 2, 10; page and rows are passed as
     * ints.
     */
    public void getProductList(int userId, int typeId, int page, int rows) {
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
                // A null view means the screen is gone, so closing loading and the toast are both
                // skipped.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply's toString() text is parsed into ProductListBean, the same bean the
                // fragment presenter uses.
                ProductListBean bean = new Gson().fromJson(response.toString(), ProductListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; the cast
        // throws if it does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getProductListApi().getProductList(String.valueOf(userId), String.valueOf(typeId), page, rows), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
