/*
 * Loads one page of a user's orders for the given status on the not-yet-shipped fragment and gives
 * the parsed GetOrderListBean to the order view. getAllOrderList converts userId and status to
 * text and keeps page and rows as ints. It then subscribes an HttpRxObserver that shows loading on
 * start. On finish the observer closes loading and shows either an error toast or the list. The
 * fragment host means the request is bound with a FragmentEvent.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.NotDeliverGoodsFragment;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 待发货订单列表
 */
public class NotDeliverGoodsListPresenter extends BasePresenter<IOrderFragmentView, NotDeliverGoodsFragment> {
    /**
     * The observer tag becomes "NotDeliverGoodsListPresentergetInfo" once "getInfo" is appended.
     */
    private final String TAG = NotDeliverGoodsListPresenter.class.getSimpleName();

    public NotDeliverGoodsListPresenter(IOrderFragmentView view, NotDeliverGoodsFragment activity) {
        super(view, activity);
    }

    /**
     * status is chosen by the caller, not fixed here: userId 3, status 1, page 2, rows 20 are sent
     * as "3", "1", 2, 20.
     */
    public void getAllOrderList(int userId, int status, int page, int rows) {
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
                // A callback arriving after the view is gone changes no UI, because of this null
                // check.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply's toString() text is parsed into GetOrderListBean with a new Gson
                // instance each call.
                GetOrderListBean bean = new Gson().fromJson(response.toString(), GetOrderListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The fragment is cast to LifecycleProvider and paired with FragmentEvent.PAUSE; the cast
        // throws if the fragment does not implement that interface.
        HttpRxObservable.getObservable(ApiUtils.getOrderListApi().getOrderList(String.valueOf(userId), String.valueOf(status), page, rows),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
