/*
 * Deletes an unpaid order for a user from NotPayOrderFragment and shows the outcome in an
 * IOrderFragmentView. deleteOrder's observer shows loading in onStart, then onError closes it and
 * toasts the message, or onSuccess parses a DeleteOrderBean, closes loading and calls
 * showDeleteResult. It uses the same deleteOrder API as DeleteAllFragmentOrderPresenter, bound to
 * the fragment with FragmentEvent.PAUSE.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.NotPayOrderFragment;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 删除待付款订单
 */
public class DeleteNotPayOrderPresenter extends BasePresenter<IOrderFragmentView, NotPayOrderFragment> {
    /**
     * Forms the observer tag "DeleteNotPayOrderPresenter" followed by "getInfo".
     */
    private final String TAG = DeleteNotPayOrderPresenter.class.getSimpleName();

    public DeleteNotPayOrderPresenter(IOrderFragmentView view, NotPayOrderFragment activity) {
        super(view, activity);
    }

    /**
     * orderId is passed through unchanged; userId is converted to its decimal string, so 21 is
     * sent as "21".
     */
    public void deleteOrder(int userId, String orderId) {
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
                // Parsing precedes the view check, so it runs even when no view remains to receive
                // the bean.
                DeleteOrderBean bean = new Gson().fromJson(response.toString(), DeleteOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteResult(bean);
                }
            }
        };
        // The fragment is cast to LifecycleProvider here; a host that does not implement it throws
        // ClassCastException at subscription time.
        HttpRxObservable.getObservable(ApiUtils.deleteOrderApi().deleteOrder(String.valueOf(userId), orderId),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
