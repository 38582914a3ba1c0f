/*
 * Retrieves one page of a user's shopping cart for the cart screen. getShoppingCarList calls the
 * cart list API with the user id as a string plus page and rows. An HttpRxObserver turns the
 * outcome into view calls. Loading is shown at start and closed at the end, with either an error
 * toast or a GetShoppingCarListBean handed to showResult. The request is tied to
 * MyShoppingCartActivity's PAUSE event.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyShoppingCartActivity;
import com.ralreza.femaledoctor.view.iface.IMyShoppingCarView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *获取购物车列表
 */

public class GetShoppingCarListPresenter extends BasePresenter<IMyShoppingCarView, MyShoppingCartActivity> {
    private final String TAG = GetShoppingCarListPresenter.class.getSimpleName();

    public GetShoppingCarListPresenter(IMyShoppingCarView iBaseView, MyShoppingCartActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * For example, userId 12, page 2 and rows 20 go out as "12", 2, 20. Nothing here checks the
     * values.
     */
    public void getShoppingCarList(int userId, int page, int rows) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The error code and message are logged before the view is checked, so they are
                // recorded even with no screen.
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                if (null != getView()) {
                    // Loading is closed before the toast, mirroring onSuccess, so the indicator
                    // never stays up after a reply.
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Parsing uses the response's toString form and runs before the view check.
                GetShoppingCarListBean bean = new Gson().fromJson(response.toString(), GetShoppingCarListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // MyShoppingCartActivity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE;
        // the cast fails if the activity does not implement it.
        HttpRxObservable.getObservable(ApiUtils.getShoppingCarListApi().getShoppingCarList(String.valueOf(userId), page, rows), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
