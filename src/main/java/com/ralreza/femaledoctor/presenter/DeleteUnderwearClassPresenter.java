/*
 * Deletes one circle entry for a user and reports the outcome to a list fragment. deleteCircle
 * builds an observer, calls the delete-circle endpoint from ApiUtils with both ids as text, and
 * subscribes through HttpRxObservable. Unlike the activity presenters, it binds the request to
 * FragmentEvent.PAUSE. The loading indicator opens on start. Errors close it and show a toast.
 * Success closes it and passes a DeleteCircleBean to showDeleteResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeleteCircleBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.UnderwearClassFragment;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeleteUnderwearClassPresenter extends BasePresenter<IListCircleFragmentView,UnderwearClassFragment> {
    private final String TAG = DeleteUnderwearClassPresenter.class.getSimpleName();

    public DeleteUnderwearClassPresenter(IListCircleFragmentView iView, UnderwearClassFragment activity) {
        super(iView, activity);
    }

    public void deleteCircle(int user_id, int id) {
        // The label is the class name plus "getInfo", that is
        // "DeleteUnderwearClassPresentergetInfo".
        Observer<Object> requestDeleteCircleObserver = new HttpRxObserver(TAG + "getInfo") {


            @Override
            protected void onStart(Disposable d) {
                // Each callback guards against a null view, since the fragment may no longer have
                // one when the response arrives.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object o) {
                LogUtils.w("onSuccess response:" + o.toString());
                // The string form of the response must be JSON that fits DeleteCircleBean, or Gson
                // throws while parsing.
                DeleteCircleBean bean = new Gson().fromJson(o.toString(), DeleteCircleBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showDeleteResult(bean);
                }
            }

        };
        // Ids are stringified, so deleteCircle(3, 88) sends "3" and "88".
        Observable<?> observable = ApiUtils.deleteCircleApi().deleteCircle(String.valueOf(user_id), String.valueOf(id));

        // FragmentEvent is used here, and getActivity() must return a LifecycleProvider for the
        // cast to succeed.
        HttpRxObservable.getObservable(observable, (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(requestDeleteCircleObserver);
    }
}
