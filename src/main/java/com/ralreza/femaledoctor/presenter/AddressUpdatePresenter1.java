/*
 * Sends an address update, including a default flag, to the server and reports the outcome to the
 * delivery-address screen. addressUpdate builds a one-off observer whose three callbacks drive the
 * view: onStart shows a loading indicator, onError closes it and toasts the error message, and
 * onSuccess parses the reply into an AddressUpdateBean and hands it to showUpdateResult. The
 * request observable is bound to the activity's lifecycle at the PAUSE event, and the observer is
 * subscribed last.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.DeliveryAddressActivity;
import com.ralreza.femaledoctor.view.iface.IGetAddressListView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *设置或取消默认收货地址
 */

public class AddressUpdatePresenter1 extends BasePresenter<IGetAddressListView, DeliveryAddressActivity> {
    /**
     * Simple class name, used as the prefix of the label passed to each observer.
     */
    private final String TAG = AddressUpdatePresenter1.class.getSimpleName();

    public AddressUpdatePresenter1(IGetAddressListView iBaseView, DeliveryAddressActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Both int parameters go through String.valueOf before the call, so id 7 and defaultFlag 1 are
     * sent as "7" and "1"; the string fields are passed through unchanged, including null or empty
     * values.
     */
    public void addressUpdate(int id, String address, String tel, String name, String detailAddress, int defaultFlag) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // getView() may return null, so each callback checks it and makes no UI call when
                // no view is attached.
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
                // The reply object is turned back into text with toString() and parsed by Gson;
                // closeLoading runs only after parsing returns.
                AddressUpdateBean bean = new Gson().fromJson(response.toString(), AddressUpdateBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showUpdateResult(bean);
                }
            }
        };
        // getActivity() is cast to LifecycleProvider, so the activity must implement that
        // interface or the cast throws ClassCastException here.
        HttpRxObservable.getObservable(ApiUtils.getAddressUpdateApi().addressUpdate(String.valueOf(id), address, tel, name, detailAddress, String.valueOf(defaultFlag)), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
