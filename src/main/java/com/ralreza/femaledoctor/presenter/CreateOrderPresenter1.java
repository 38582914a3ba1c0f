/*
 * Submits an order for one shopping-cart item from the cart payment screen and hands the result to
 * its view. createOrder builds an HttpRxObserver that shows loading in onStart, and in onError or
 * onSuccess closes it before showing a toast or a parsed CreateOrderBean through showResult. The
 * request goes through ApiUtils.createCarOrderApi(), not createOrderApi(), and HttpRxObservable
 * wraps it with the host activity and ActivityEvent.PAUSE before subscribing.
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
import com.ralreza.femaledoctor.view.activity.ShoppingCarPayActivity;
import com.ralreza.femaledoctor.view.iface.IOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class CreateOrderPresenter1 extends BasePresenter<IOrderView, ShoppingCarPayActivity> {
    private final String TAG=CreateOrderPresenter1.class.getSimpleName();
    public CreateOrderPresenter1(IOrderView view, ShoppingCarPayActivity activity) {
        super(view, activity);
    }

    /**
     * user_id, product_id and shopping_car_id are each sent as decimal strings, for example
     * shopping_car_id 31 as "31"; the other fields pass through unchanged.
     */
    public void createOrder(int user_id, int product_id, int shopping_car_id, String order_price, String order_count, String order_tel, String order_send_name, String order_size, String order_address, String order_color, String order_post_fee,String discount,String order_remark) {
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
                // closeLoading comes before the toast so the indicator from onStart does not stay
                // visible after a failure.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }
            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses the response's string form, so the response must be non-null and
                // hold the order JSON.
                CreateOrderBean bean = new Gson().fromJson(response.toString(), CreateOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The thirteen arguments are positional and must keep this order; the object from
        // getActivity() must implement LifecycleProvider or the cast throws.
        HttpRxObservable.getObservable(ApiUtils.createCarOrderApi().createOrder(String.valueOf(user_id),String.valueOf(product_id),String.valueOf(shopping_car_id),order_price,order_count,order_tel,order_send_name,order_size,order_address,order_color,order_post_fee,discount,order_remark),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
