/*
 * Fetches one page of a user's consultation list and delivers it to the diagnosis list screen.
 * getDiagnoseList builds an observer, requests the list endpoint from ApiUtils with the page and
 * row count, and subscribes through HttpRxObservable tied to ActivityEvent.PAUSE. The loading
 * indicator is shown on start. It is closed on error, with a toast, or on success, where a
 * DiagnoseListBean is passed to showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DiagnoseListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.MyDiagnoseActivity;
import com.ralreza.femaledoctor.view.iface.IDiagnoneListView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DiagnoseListPresenter  extends BasePresenter<IDiagnoneListView, MyDiagnoseActivity> {
    private final String TAG = DiagnoseListPresenter.class.getSimpleName();

    public DiagnoseListPresenter(IDiagnoneListView iView, MyDiagnoseActivity activity) {
        super(iView, activity);
    }

    public void getDiagnoseList(int userId,int page,int rows){
        // The label passed in is "DiagnoseListPresentergetInfo".
        Observer<Object> requestGetDiagnoseListObserver = new HttpRxObserver(TAG+"getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // The view reference is null-checked in every callback so a finished or detached
                // screen is not touched.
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
                // Parsing happens before the null-view check, so the JSON is decoded even when
                // nothing will show it.
                DiagnoseListBean myOrderBean = new Gson().fromJson(o.toString(), DiagnoseListBean.class);
                if(null != getView()){
                    getView().closeLoading();
                    getView().showResult(myOrderBean);
                }
            }

        };
        // The user id is sent as text while page and rows stay ints, so getDiagnoseList(5, 1, 20)
        // sends "5", 1 and 20.
        Observable<?> observable = ApiUtils.getDiagnoseListApi().getConsList(String.valueOf(userId),page,rows);
        // getActivity() is cast to LifecycleProvider here, which throws at runtime if it does not
        // implement that interface.
        HttpRxObservable.getObservable(observable,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(requestGetDiagnoseListObserver);
    }
}
