/*
 * Submits one order covering several products from the multi-item cart payment screen and hands
 * the result to its view. createOrderList builds an HttpRxObserver that shows loading in onStart,
 * and in onError or onSuccess closes it before showing a toast or a parsed CreateOrderBean through
 * showResult. All thirteen fields go to ApiUtils.createOrderApi().createOrder in a fixed order,
 * and HttpRxObservable wraps the call with the host activity and ActivityEvent.PAUSE before
 * subscribing.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MoreShoppingCarPayActivity;
import com.ralreza.femaledoctor.view.iface.IMoreOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class CreateOrderListPresenter extends BasePresenter<IMoreOrderView, MoreShoppingCarPayActivity> {
    private final String TAG=CreateOrderListPresenter.class.getSimpleName();
    public CreateOrderListPresenter(IMoreOrderView view, MoreShoppingCarPayActivity activity) {
        super(view, activity);
    }

    /**
     * Only user_id is converted here, to a decimal string such as "14"; every other field,
     * including product_ids and shopping_car_ids, must already be a string in the form the API
     * expects and is passed unchanged.
     */
    public void createOrderList(int user_id, String product_ids, String shopping_car_ids, String order_prices, String order_count, String order_tel, String order_send_name, String order_size, String order_address, String order_color, String order_post_fee, String discount, String order_remark) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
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
                // The response must be non-null, since toString is called on it for the log and
                // again for Gson.
                CreateOrderBean bean = new Gson().fromJson(response.toString(), CreateOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // Arguments are positional, so their order must match the createOrder signature exactly;
        // the object from getActivity() must also implement LifecycleProvider or the cast throws.
        HttpRxObservable.getObservable(ApiUtils.createOrderApi().createOrder(String.valueOf(user_id),product_ids,shopping_car_ids,order_prices,order_count,order_tel,order_send_name,order_size,order_address,order_color,order_post_fee,discount,order_remark),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
