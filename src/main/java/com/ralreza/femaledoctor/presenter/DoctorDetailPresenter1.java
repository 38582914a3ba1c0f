/*
 * Loads a doctor's details for a user on the diagnosis detail screen and hands them to
 * IDiagnoneDetailView. getDoctorDetail's observer shows loading in onStart; onError closes it and
 * toasts the error message, while onSuccess parses a DoctorDetailBean, closes loading and calls
 * showDoctorDetailResult. The request from the doctor-detail API is wrapped with the
 * MyDiagnoseDetailActivity host and ActivityEvent.PAUSE, then subscribed.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DoctorDetailBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseDetailActivity;
import com.ralreza.femaledoctor.view.iface.IDiagnoneDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 问诊详情页的医生信息
 */
public class DoctorDetailPresenter1 extends BasePresenter<IDiagnoneDetailView, MyDiagnoseDetailActivity> {
    /**
     * Prefix of the observer tag, which reads "DoctorDetailPresenter1getInfo".
     */
    private final String TAG=DoctorDetailPresenter1.class.getSimpleName();
    public DoctorDetailPresenter1(IDiagnoneDetailView view, MyDiagnoseDetailActivity activity) {
        super(view, activity);
    }

    /**
     * Both ids are converted with String.valueOf before the call, so user_id 4 and doctor_id 30
     * are sent as "4" and "30".
     */
    public void getDoctorDetail(int user_id, int doctor_id) {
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
                // A null view skips closeLoading and the toast; the log line is written either
                // way.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The bean is parsed from response.toString() before the view check, so parsing
                // also happens when getView() returns null.
                DoctorDetailBean bean = new Gson().fromJson(response.toString(), DoctorDetailBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDoctorDetailResult(bean);
                }
            }
        };
        // The activity must implement LifecycleProvider for this cast to succeed.
        HttpRxObservable.getObservable(ApiUtils.getDoctorDetailApi().doctorDetail(String.valueOf(user_id), String.valueOf(doctor_id)),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
