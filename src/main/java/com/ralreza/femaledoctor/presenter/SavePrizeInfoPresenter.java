/*
 * Saves a prize result for a user and product on the dig screen and reports the saved state to
 * that view. savePrizeInfo subscribes an HttpRxObserver to the request from
 * ApiUtils.savePrizeInfoApi(), wrapped by HttpRxObservable.getObservable with the activity and
 * ActivityEvent.PAUSE. The observer shows loading on start. On error it closes loading and toasts
 * the message. On success it closes loading and passes a parsed SavePrizeInfoBean to
 * showSavePrizeInfoResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.SavePrizeInfoBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.DigActivity;
import com.ralreza.femaledoctor.view.iface.IDigView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class SavePrizeInfoPresenter extends BasePresenter<IDigView, DigActivity> {
    /**
     * The simple class name, "SavePrizeInfoPresenter", is joined with "getInfo" to name the
     * observer.
     */
    private final String TAG = SavePrizeInfoPresenter.class.getSimpleName();

    public SavePrizeInfoPresenter(IDigView iBaseView, DigActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The three ints are not range-checked; any value, including zero or negative, is sent.
     */
    public void savePrizeInfo(int userId,int productId,int successFlag) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback checks getView() first, so UI calls are skipped once no view is
                // attached.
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
                // The response text must be JSON that fits SavePrizeInfoBean; parsing runs even
                // when the view is absent.
                SavePrizeInfoBean bean = new Gson().fromJson(response.toString(), SavePrizeInfoBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showSavePrizeInfoResult(bean);
                }
            }
        };
        // Each int goes out as a decimal string, so userId 7, productId 15 and successFlag 1 are
        // sent as "7", "15" and "1".
        HttpRxObservable.getObservable(ApiUtils.savePrizeInfoApi().savePrizeInfo(String.valueOf(userId), String.valueOf(productId), String.valueOf(successFlag)), (LifecycleProvider) getActivity(),ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
