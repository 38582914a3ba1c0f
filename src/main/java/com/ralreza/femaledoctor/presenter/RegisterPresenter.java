/*
 * Sends a registration request built from tel, pwd, smsCode and type, and reports the outcome to
 * the register view. register creates an HttpRxObserver and subscribes it to the request from
 * ApiUtils.registerApi(), which HttpRxObservable.getObservable wraps with the activity and
 * ActivityEvent.PAUSE. The observer's callbacks show loading on start. On error they close loading
 * and toast the message. On success they close loading and pass a parsed RegisterBean to
 * showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.RegisterBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.RegisterActivity1;
import com.ralreza.femaledoctor.view.iface.IRegisterView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 *注册
 */

public class RegisterPresenter extends BasePresenter<IRegisterView, RegisterActivity1> {
    /**
     * Holds the simple class name, "RegisterPresenter", which is used to build the observer's
     * name.
     */
    private final String TAG = RegisterPresenter.class.getSimpleName();

    public RegisterPresenter(IRegisterView iBaseView, RegisterActivity1 iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * All four arguments go to the API call unchanged, and nothing here checks them for null or
     * empty values.
     */
    public void register(String tel, String pwd, String smsCode, String type) {
        // The observer's name is TAG plus "getInfo", giving "RegisterPresentergetInfo".
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // The view may be gone by the time a callback runs, so each callback checks
                // getView() before touching the UI.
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
                // Parsing uses response.toString(), so that text must be JSON that fits
                // RegisterBean, or Gson throws; it runs before the view check, so it happens even
                // when no view is attached.
                RegisterBean bean = new Gson().fromJson(response.toString(), RegisterBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The cast requires the activity to implement LifecycleProvider; otherwise a
        // ClassCastException is thrown before anything subscribes.
        HttpRxObservable.getObservable(ApiUtils.registerApi().register(tel, pwd, smsCode, type), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
