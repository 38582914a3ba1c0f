/*
 * Loads the details of one consultation for a user and shows them on the diagnosis detail screen.
 * getDiagnoseDetail creates an observer and requests the detail endpoint from ApiUtils. It
 * subscribes through HttpRxObservable with the activity and ActivityEvent.PAUSE. The loading
 * indicator opens on start and closes on error or success. An error shows a toast, and a success
 * delivers a DiagnoseDetailBean to showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DiagnoseDetailBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseDetailActivity;
import com.ralreza.femaledoctor.view.iface.IDiagnoneDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DiagnoseDetailPresenter extends BasePresenter<IDiagnoneDetailView, MyDiagnoseDetailActivity> {
    private final String TAG = DiagnoseDetailPresenter.class.getSimpleName();

    public DiagnoseDetailPresenter(IDiagnoneDetailView iView, MyDiagnoseDetailActivity activity) {
        super(iView, activity);
    }
    public void getDiagnoseDetail(int userId,int consult_id){
        // Gives the observer the label "DiagnoseDetailPresentergetInfo".
        Observer<Object> requestGetDiagnoseDetailObserver  = new HttpRxObserver(TAG+"getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // A null check on the view precedes every UI call, because the screen may be gone
                // when the callback fires.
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
                // Gson needs the response's string form to be JSON shaped like DiagnoseDetailBean.
                DiagnoseDetailBean myOrderBean = new Gson().fromJson(o.toString(), DiagnoseDetailBean.class);
                if(null != getView()){
                    getView().closeLoading();
                    getView().showResult(myOrderBean);
                }
            }

        };
        // Only userId is converted to text, for example 9 becomes "9"; consult_id is passed as an
        // int.
        Observable<?> observable = ApiUtils.getDiagnoseDetailApi().getDetail(String.valueOf(userId),consult_id);

        // The cast requires getActivity() to return a LifecycleProvider, otherwise
        // ClassCastException is thrown before subscribing.
        HttpRxObservable.getObservable(observable,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestGetDiagnoseDetailObserver);

    }
}
