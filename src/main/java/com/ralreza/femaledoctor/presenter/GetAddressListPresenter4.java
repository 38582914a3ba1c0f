/*
 * Fetches one page of a user's addresses and hands the parsed GetAddressListBean to an
 * IMoreOrderView hosted by MoreShoppingCarPayActivity. It calls the same getAddressList endpoint
 * as GetAddressListPresenter3 and differs only in its view and host types. The observer shows
 * loading on start, then closes it and shows either the error message as a toast or the bean. The
 * request is built through HttpRxObservable with the host and ActivityEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MoreShoppingCarPayActivity;
import com.ralreza.femaledoctor.view.iface.IMoreOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *购物车多件商品确认订单时获取收货地址列表（默认地址）
 */

public class GetAddressListPresenter4 extends BasePresenter<IMoreOrderView, MoreShoppingCarPayActivity> {
    private final String TAG = GetAddressListPresenter4.class.getSimpleName();

    public GetAddressListPresenter4(IMoreOrderView iBaseView, MoreShoppingCarPayActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    public void getAddressList(int userId, int page, int rows) {
        // The observer label becomes GetAddressListPresenter4getInfo. A fresh observer and request
        // are made on every call, and nothing is cached between calls.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // A null view makes each callback skip its UI calls, while logging still happens.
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
                // Gson parses the toString() text of the response, and invalid JSON throws here,
                // leaving loading shown.
                GetAddressListBean bean = new Gson().fromJson(response.toString(), GetAddressListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showAddressListResult(bean);
                }
            }
        };
        // userId is stringified, e.g. 7 becomes "7", while page and rows stay ints. Casting a host
        // that is not a LifecycleProvider throws ClassCastException before subscribe.
        HttpRxObservable.getObservable(ApiUtils.getGetAddressListApi().getAddressList(String.valueOf(userId), page, rows), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
