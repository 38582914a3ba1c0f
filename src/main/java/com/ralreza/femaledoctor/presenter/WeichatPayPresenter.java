/*
 * Fetches payment information for one order from MyorderDetailActivity and delivers it to an
 * IOrderDetailView. weichatPay prepares an HttpRxObserver, then subscribes it to the weichatPay
 * API Observable via HttpRxObservable.getObservable. It passes the activity as a LifecycleProvider
 * together with ActivityEvent.PAUSE. On success the response text becomes a WechatPayResultBean
 * via Gson and goes to showWeixinOrderInfoResult; on error the ApiException message is toasted.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.WechatPayResultBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 微信支付 取得预支付信息
 */
public class WeichatPayPresenter extends BasePresenter<IOrderDetailView, MyorderDetailActivity> {
    private final String TAG = WeichatPayPresenter.class.getSimpleName();

    /**
     * BasePresenter keeps these so the callbacks can reach them through getView() and
     * getActivity().
     */
    public WeichatPayPresenter(IOrderDetailView view, MyorderDetailActivity activity) {
        super(view, activity);
    }

    public void weichatPay(String orderNo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // showLoading here is matched by closeLoading in both onError and onSuccess, each
                // behind the same null check.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // A new Gson instance is made on each success; fields of WechatPayResultBean
                // absent from the JSON keep their defaults.
                WechatPayResultBean bean = new Gson().fromJson(response.toString(), WechatPayResultBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showWeixinOrderInfoResult(bean);
                }
            }
        };
        HttpRxObservable.getObservable(ApiUtils.weichatPayApi().weichatPay(orderNo),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
