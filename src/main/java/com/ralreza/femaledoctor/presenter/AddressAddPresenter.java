/*
 * Submits a new delivery address for the add-address screen and hands the result to its view.
 * addressAdd builds an observer, passes the API call through HttpRxObservable, and subscribes. The
 * view enters loading on start; on failure loading closes and the error message is toasted, and on
 * success loading closes and the parsed AddressAddBean is shown.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.AddressAddBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.AddDeliveryAddressActivity;
import com.ralreza.femaledoctor.view.iface.IAddDeliveryAddressView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *新增收货地址
 */

public class AddressAddPresenter extends BasePresenter<IAddDeliveryAddressView, AddDeliveryAddressActivity> {
    private final String TAG = AddressAddPresenter.class.getSimpleName();

    public AddressAddPresenter(IAddDeliveryAddressView iBaseView, AddDeliveryAddressActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId and defaultFlag are turned into strings, so defaultFlag 1 is sent as "1"; the string
     * arguments keep this order in the API call.
     */
    public void addressAdd(int userId, String address, String tel, String name, int defaultFlag, String detailAddress) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // getView() may return null here, so every UI call is guarded.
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
                // The bean is parsed whatever its code, so the view must check getCode to know
                // whether the address was saved.
                AddressAddBean bean = new Gson().fromJson(response.toString(), AddressAddBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The activity must implement LifecycleProvider at runtime, or the cast fails; the PAUSE
        // binding drops results that arrive after the screen pauses.
        HttpRxObservable.getObservable(ApiUtils.getAddressAddApi().addressAdd(String.valueOf(userId), address, tel, name, String.valueOf(defaultFlag), detailAddress), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
