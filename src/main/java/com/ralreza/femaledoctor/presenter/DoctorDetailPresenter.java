/*
 * Loads one doctor's profile for the current user and shows it on the doctor information screen.
 * getDoctorDetail prepares an observer and converts both ids to text for the doctor-detail
 * endpoint from ApiUtils. It then subscribes through HttpRxObservable with the activity and its
 * PAUSE event. The loading indicator starts with the request and is closed on both outcomes.
 * Errors are toasted, and a parsed DoctorDetailBean is handed to showResult.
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
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;
import com.ralreza.femaledoctor.view.iface.IDoctorDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DoctorDetailPresenter extends BasePresenter<IDoctorDetailView,DoctorInformationActivity> {
    private final String TAG = DoctorDetailPresenter.class.getSimpleName();
    public DoctorDetailPresenter(IDoctorDetailView iView, DoctorInformationActivity activity) {
        super(iView, activity);
    }


    public void getDoctorDetail (int userId,int doctorId){
        // The observer label resolves to "DoctorDetailPresentergetInfo".
        Observer<Object> requestDoctorDetailObserver = new HttpRxObserver(TAG+"getInfo") {

            @Override
            protected void onStart(Disposable d) {
                // Each callback checks getView() for null, since the activity may have released
                // its view before the reply arrives.
                if(null != getView()){
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:"+e.getCode()+" msg:"+e.getMsg());
                if(null != getView()){
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object o) {
                LogUtils.w("onSuccess response:"+o.toString());
                // The response is turned back into JSON text via toString and parsed into
                // DoctorDetailBean, even when the view is null.
                DoctorDetailBean doctorDetailBean = new Gson().fromJson(o.toString(), DoctorDetailBean.class);
                if(null != getView()){
                    getView().closeLoading();
                    getView().showResult(doctorDetailBean);
                }
            }

        };
        // Both ids are stringified, so userId 12 and doctorId 305 become "12" and "305".
        Observable<?> observable = ApiUtils.getDoctorDetailApi().doctorDetail(String.valueOf(userId),String.valueOf(doctorId));
        // Subscribing requires getActivity() to be a LifecycleProvider, and ActivityEvent.PAUSE is
        // the event passed along with it.
        HttpRxObservable.getObservable(observable,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestDoctorDetailObserver);
    }
}
