/*
 * Deletes one delivery address for the modify-address screen and reports the result through the
 * same view interface that AddressUpdatePresenter uses. addressDelete builds an observer, runs the
 * call through HttpRxObservable, and subscribes. The view shows loading on start, then gets either
 * a toast with the error message or the parsed AddressDeleteBean through showDeleteResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.AddressDeleteBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ModifyDeliveryAddressActivity;
import com.ralreza.femaledoctor.view.iface.IAddressUpdateView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *删除收货地址
 */

public class AddressDeletePresenter extends BasePresenter<IAddressUpdateView, ModifyDeliveryAddressActivity> {
    private final String TAG = AddressDeletePresenter.class.getSimpleName();

    public AddressDeletePresenter(IAddressUpdateView iBaseView, ModifyDeliveryAddressActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * id is sent as its decimal string, so 37 becomes "37".
     */
    public void addressDelete(int id) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // A null view is skipped in every callback, so a gone screen gets no UI calls.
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
                // The bean is parsed regardless of its code, so showDeleteResult must check
                // getCode before removing the address from the screen.
                AddressDeleteBean bean = new Gson().fromJson(response.toString(), AddressDeleteBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteResult(bean);
                }
            }
        };
        // The cast needs the activity to implement LifecycleProvider; after PAUSE, results are no
        // longer delivered.
        HttpRxObservable.getObservable(ApiUtils.getAddressDeleteApi().addressDelete(String.valueOf(id)), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
