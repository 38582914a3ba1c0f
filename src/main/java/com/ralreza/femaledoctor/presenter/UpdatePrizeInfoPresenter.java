/*
 * Updates a user's prize record for a product from the order screen and reports the result to the
 * order view. updatePrizeInfo subscribes an HttpRxObserver to the request from
 * ApiUtils.updatePrizeInfoApi(), wrapped by HttpRxObservable.getObservable with the activity and
 * ActivityEvent.PAUSE. The observer shows loading on start. On error it closes loading and toasts
 * the message. On success it closes loading and passes a parsed UpdatePrizeInfoBean to
 * showUpdatePrizeInfoResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UpdatePrizeInfoBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.OrderActivity;
import com.ralreza.femaledoctor.view.iface.IOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class UpdatePrizeInfoPresenter extends BasePresenter<IOrderView, OrderActivity> {
    /**
     * The simple class name, "UpdatePrizeInfoPresenter", is combined with "getInfo" to name the
     * observer.
     */
    private final String TAG = UpdatePrizeInfoPresenter.class.getSimpleName();

    public UpdatePrizeInfoPresenter(IOrderView iBaseView, OrderActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * Both ints are accepted without a range check and are sent as text.
     */
    public void updatePrizeInfo(int userId,int productId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may already be detached when callbacks run, so each one checks
                // getView() first.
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
                // Gson parses response.toString() into UpdatePrizeInfoBean before the view check;
                // text that does not match throws here.
                UpdatePrizeInfoBean bean = new Gson().fromJson(response.toString(), UpdatePrizeInfoBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showUpdatePrizeInfoResult(bean);
                }
            }
        };
        // userId 7 and productId 15 are sent as "7" and "15"; the activity must implement
        // LifecycleProvider for the cast.
        HttpRxObservable.getObservable(ApiUtils.updatePrizeInfoApi().updatePrizeInfo(String.valueOf(userId),String.valueOf(productId)), (LifecycleProvider) getActivity(),ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
