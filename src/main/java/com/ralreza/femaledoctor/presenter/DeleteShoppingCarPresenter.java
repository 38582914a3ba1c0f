/*
 * Removes one item from a user's shopping cart and reports the outcome to the cart screen.
 * deleteShoppingCar prepares an observer, converts both ids to text for the delete-cart endpoint
 * from ApiUtils, and subscribes through HttpRxObservable bound to the activity's PAUSE event. The
 * loading indicator is shown when the observer starts. On error it is closed and the message is
 * toasted. On success it is closed and a DeleteShoppingCarBean goes to
 * showDeleteShoppingCarResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteShoppingCarBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyShoppingCartActivity;
import com.ralreza.femaledoctor.view.iface.IMyShoppingCarView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteShoppingCarPresenter extends BasePresenter<IMyShoppingCarView, MyShoppingCartActivity> {
    private final String TAG = DeleteShoppingCarPresenter.class.getSimpleName();

    public DeleteShoppingCarPresenter(IMyShoppingCarView iView, MyShoppingCartActivity activity) {
        super(iView, activity);
    }

    public void deleteShoppingCar(int user_id, int id) {
        // The observer label works out to "DeleteShoppingCarPresentergetInfo".
        Observer<Object> requestGetShoppingCarListObserver = new HttpRxObserver(TAG + "getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // A null view is skipped in every callback so late responses do not crash.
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
            protected void onSuccess(Object o) {
                LogUtils.w("onSuccess response:" + o.toString());
                // The bean is parsed before the view check, so a response that reaches this point
                // is parsed even after the view is gone.
                DeleteShoppingCarBean bean = new Gson().fromJson(o.toString(), DeleteShoppingCarBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteShoppingCarResult(bean);
                }
            }

        };
        // Both ints are sent as decimal text, for example user 7 and item 15 become "7" and "15".
        Observable<?> observable = ApiUtils.deleteShoppingCarApi().deleteShoppingCar(String.valueOf(user_id), String.valueOf(id));

        // getActivity() is cast to LifecycleProvider and paired with ActivityEvent.PAUSE, and a
        // non-provider would throw ClassCastException here.
        HttpRxObservable.getObservable(observable, (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestGetShoppingCarListObserver);
    }
}
