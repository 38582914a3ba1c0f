/*
 * Creates a consultation case for a doctor from the consult screen and shows the parsed result
 * there. createCons converts the user id, doctor id and gender to text and forwards the name, file
 * fields, description and age as they are. It subscribes an observer that shows loading on start,
 * closes it and toasts the message on error, and on success parses the reply into a
 * CreateConsResultBean for showConsultResult. The call is bound to the activity's PAUSE event.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.CreateConsResultBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ConsultActivity;
import com.ralreza.femaledoctor.view.iface.IConsultView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * 创建问诊（病例）
 */
public class CreateConsPresenter extends BasePresenter<IConsultView, ConsultActivity> {
    private final String TAG=CreateConsPresenter.class.getSimpleName();
    public CreateConsPresenter(IConsultView view, ConsultActivity activity) {
        super(view, activity);
    }

    /**
     * Three ints are converted and the rest pass through; age is already a string, so gender 2
     * becomes "2" while age "30" is sent as typed.
     */
    public void createCons(int user_id, int doctor_id, String name, int gender, String files, String context, String histroy_file, String age) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Only the message reaches the user; the code stays in the log.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The reply text from toString() is parsed into CreateConsResultBean, and
                // closeLoading follows only a successful parse.
                CreateConsResultBean bean = new Gson().fromJson(response.toString(), CreateConsResultBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showConsultResult(bean);
                }
            }
        };
        // Parameters reach the API in their declared order: user, doctor, name, gender, files,
        // context, history file, age.
        HttpRxObservable.getObservable(ApiUtils.getCreateConsApi().createCons(String.valueOf(user_id), String.valueOf(doctor_id), name,
                String.valueOf(gender), files, context, histroy_file, age),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
