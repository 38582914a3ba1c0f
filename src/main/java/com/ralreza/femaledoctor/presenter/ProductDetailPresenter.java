/*
 * Loads one product's details for the product-detail screen and gives the parsed ProductDetailBean
 * to its view. getProductDetail sends the product id as text and subscribes an HttpRxObserver.
 * That observer shows loading when the request starts. When it ends, it closes loading and shows
 * either a toast with the error message or the details through showResult. The request is tied to
 * the activity's lifecycle with ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.ProductDetailBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.iface.IProductDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *商品详情
 */

public class ProductDetailPresenter extends BasePresenter<IProductDetailView, ProductDetailActivity> {
    /**
     * Appending "getInfo" makes the observer tag "ProductDetailPresentergetInfo".
     */
    private final String TAG = ProductDetailPresenter.class.getSimpleName();

    public ProductDetailPresenter(IProductDetailView iBaseView, ProductDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * productId 15 is sent as "15"; no range check is made here, so zero or negative ids also
     * reach the API.
     */
    public void getProductDetail(int productId) {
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
                // Each UI call is skipped when the view is null, which is the case once the screen
                // is gone.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson instance parses the reply's toString() text into ProductDetailBean
                // before the view check.
                ProductDetailBean bean = new Gson().fromJson(response.toString(), ProductDetailBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity is cast to LifecycleProvider and paired with ActivityEvent.PAUSE; the cast
        // throws if it does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getProductDetailApi().getProductDetail(String.valueOf(productId)), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
