/*
 * Submits a single-product order from the order screen and hands the result to its view.
 * createOrder builds one HttpRxObserver that shows loading in onStart, and in onError or onSuccess
 * closes it before showing a toast or a parsed CreateOrderBean through showResult. The same
 * observer then subscribes to one of two createOrder overloads from ApiUtils.createOrderApi(),
 * picked by ticket_price_id, each wrapped by HttpRxObservable with the host activity and
 * ActivityEvent.PAUSE. Exactly one request is sent per call.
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
import com.ralreza.femaledoctor.view.activity.OrderActivity;
import com.ralreza.femaledoctor.view.iface.IOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class CreateOrderPresenter  extends BasePresenter<IOrderView, OrderActivity> {
    private final String TAG=CreateOrderPresenter.class.getSimpleName();
    public CreateOrderPresenter(IOrderView view, OrderActivity activity) {
        super(view, activity);
    }

    /**
     * user_id and product_id are turned into decimal strings, such as 8 into "8", while the price,
     * count, contact, address and other fields are sent as given.
     */
    public void createOrder(int user_id, int product_id, String order_price, String order_count, String order_tel, String order_send_name, String order_size, String order_address, String order_color, String order_post_fee,String discount,String order_remark,int ticket_price_id) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }
            @Override
            protected void onError(ApiException e) {
                // Only the message reaches the user as a toast; the error code stays in the log.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }
            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The response must be non-null, because toString is called on it for the log and
                // for Gson before the view check.
                CreateOrderBean bean = new Gson().fromJson(response.toString(), CreateOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // A ticket id of 0 means no ticket, so it is left out of the request
        if(ticket_price_id==0){
            // With ticket_price_id 0 the twelve-argument overload is used, so no ticket value is
            // sent.
            HttpRxObservable.getObservable(ApiUtils.createOrderApi().createOrder(String.valueOf(user_id),String.valueOf(product_id),order_price,order_count,order_tel,order_send_name,order_size,order_address,order_color,order_post_fee,discount,order_remark),
                    (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(httpRxObserver);
        }else{
            // Any other value, for example 5, takes the overload that adds ticket_price_id as a
            // thirteenth argument, passed as an int rather than a string; in both branches the
            // object from getActivity() must implement LifecycleProvider.
            HttpRxObservable.getObservable(ApiUtils.createOrderApi().createOrder(String.valueOf(user_id),String.valueOf(product_id),order_price,order_count,order_tel,order_send_name,order_size,order_address,order_color,order_post_fee,discount,order_remark,ticket_price_id),
                    (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(httpRxObserver);
        }


    }
}
