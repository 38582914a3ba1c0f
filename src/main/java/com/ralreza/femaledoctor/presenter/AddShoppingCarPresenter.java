/*
 * Sends one add-to-cart request for the product detail screen and reports the outcome to its view.
 * addShoppingCar builds an observer, hands the API call to HttpRxObservable for threading, error
 * mapping and lifecycle binding, and then subscribes. On start the view shows a loading state, and
 * on either outcome loading is closed before a toast or the parsed AddShoppingCarBean reaches the
 * view.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.AddShoppingCarBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.iface.IProductDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *加入购物车
 */

public class AddShoppingCarPresenter extends BasePresenter<IProductDetailView, ProductDetailActivity> {
    private final String TAG = AddShoppingCarPresenter.class.getSimpleName();

    public AddShoppingCarPresenter(IProductDetailView iBaseView, ProductDetailActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The numeric ids and count become strings with String.valueOf, so count 2 is sent as "2";
     * size and color pass through as given.
     */
    public void addShoppingCar(int userId, int productId, int count, String size, String color) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback checks getView() for null, so a detached view is not touched.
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
                // The bean is parsed before the null check, so parsing runs even with no view; the
                // view must read its code to tell success from a rejected add.
                AddShoppingCarBean bean = new Gson().fromJson(response.toString(), AddShoppingCarBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showAddShoppingResult(bean);
                }
            }
        };
        // The raw LifecycleProvider cast needs the activity to implement it at runtime, and
        // binding until PAUSE stops results once the screen pauses.
        HttpRxObservable.getObservable(ApiUtils.addShoppingCarApi().addShoppingCar(String.valueOf(userId), String.valueOf(productId), String.valueOf(count), size, color), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
