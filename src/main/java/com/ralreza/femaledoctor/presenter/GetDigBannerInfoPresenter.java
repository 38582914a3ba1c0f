/*
 * Fetches the banner images for the dig page and shows them on the dig view. getProductsBannerInfo
 * takes no arguments: it subscribes an HttpRxObserver to the banner API request, wrapped by
 * HttpRxObservable with the dig activity as LifecycleProvider and ActivityEvent.PAUSE. The
 * observer turns the request into view calls: loading shown at start, then closed with a toast of
 * the error message on failure, or closed with a GetProductsBannerInfoBean passed to
 * showBannerResult on success.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetProductsBannerInfoBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.DigActivity;
import com.ralreza.femaledoctor.view.iface.IDigView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *挖宝页面的轮播图
 */

public class GetDigBannerInfoPresenter extends BasePresenter<IDigView, DigActivity> {
    /**
     * Resolves to "GetDigBannerInfoPresenter"; the observer gets it followed by "getInfo".
     */
    private final String TAG = GetDigBannerInfoPresenter.class.getSimpleName();

    public GetDigBannerInfoPresenter(IDigView iBaseView, DigActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * No parameters, so each call fetches the same banner list.
     */
    public void getProductsBannerInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Guarded because the view may be null when the request starts.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                // On failure the indicator is closed first, then the server message is toasted.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses the response text into GetProductsBannerInfoBean; the response must
                // be non-null, as toString is called on it for logging.
                GetProductsBannerInfoBean bean = new Gson().fromJson(response.toString(), GetProductsBannerInfoBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showBannerResult(bean);
                }
            }
        };
        // A host that is not a LifecycleProvider makes this cast throw ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.getProductsBannerInfoApi().getProductsBannerInfo(), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
