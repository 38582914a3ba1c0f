/*
 * Asks the server to create a consultation order for a user and a doctor from the doctor list
 * fragment, and reports the outcome to that fragment's view. createConsulaOrder builds an
 * HttpRxObserver whose onStart shows loading, and whose onError and onSuccess each close loading
 * before showing a toast or the parsed CreateConsulaOrderBean. The call from
 * ApiUtils.createConsulaOrderApi() is wrapped by HttpRxObservable with the host and
 * FragmentEvent.PAUSE, not an activity event, since the host is a fragment.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateConsulaOrderBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.DoctorFragment;
import com.ralreza.femaledoctor.view.iface.IDoctorFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CreateConsulaOrderPresenter1 extends BasePresenter<IDoctorFragmentView, DoctorFragment> {
    private final String TAG=CreateConsulaOrderPresenter1.class.getSimpleName();
    /**
     * The second parameter is the DoctorFragment host, despite being named activity.
     */
    public CreateConsulaOrderPresenter1(IDoctorFragmentView view, DoctorFragment activity) {
        super(view, activity);
    }

    public void createConsulaOrder(int user_id, int doctor_id, float price) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Only the message reaches the user as a toast; the error code is kept in the log.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson parses the logged text again, so the response must be non-null and its
                // toString must yield the order JSON.
                CreateConsulaOrderBean bean = new Gson().fromJson(response.toString(), CreateConsulaOrderBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showCreateConsulaOrderResult(bean);
                }
            }
        };
        // User and doctor ids become strings, for example doctor_id 12 as "12"; the object from
        // getActivity() must implement LifecycleProvider or the cast throws.
        HttpRxObservable.getObservable(ApiUtils.createConsulaOrderApi().createConsulaOrder(String.valueOf(user_id),String.valueOf(doctor_id),price),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
