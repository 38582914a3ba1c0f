/*
 * Fetches the product categories for a user and shows them in the shopping fragment.
 * getProductType wires an HttpRxObserver to the product type API call. onStart puts up loading.
 * onError closes it and toasts the message, and onSuccess closes it and passes a
 * GetProductTypeBean to showProductTypeResult. Unlike the activity-based presenters, this one
 * binds the request with FragmentEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetProductTypeBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.ShoppingFragment;
import com.ralreza.femaledoctor.view.iface.IProductListFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 *商品的种类
 */

public class GetProductTypePresenter extends BasePresenter<IProductListFragmentView, ShoppingFragment> {
    private final String TAG = GetProductTypePresenter.class.getSimpleName();

    /**
     * The second type argument makes the host a ShoppingFragment, even though the parameter is
     * named iBaseActivity.
     */
    public GetProductTypePresenter(IProductListFragmentView iBaseView, ShoppingFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId is sent as its decimal string with no check, so 0 or -1 go out as "0" or "-1".
     */
    public void getProductType(int userId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    // showLoading runs when the subscription starts, and the closeLoading in each
                    // outcome pairs with it.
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
                // A new Gson parses the string form of the response into the category bean.
                GetProductTypeBean bean = new Gson().fromJson(response.toString(), GetProductTypeBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showProductTypeResult(bean);
                }
            }
        };
        // The host is a fragment, so FragmentEvent.PAUSE is passed here. The fragment must still
        // implement LifecycleProvider for the cast to succeed.
        HttpRxObservable.getObservable(ApiUtils.getProductTypeApi().getProductType(String.valueOf(userId)), (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
