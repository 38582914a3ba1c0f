/*
 * Uploads one device log entry for a user and reports the outcome to the equipment fragment.
 * deviceLog sets up an observer and passes five int values straight to the device-log endpoint
 * from ApiUtils. It then subscribes through HttpRxObservable bound to FragmentEvent.PAUSE. The
 * loading indicator is shown on start and closed on either outcome. An error shows a toast. A
 * success hands a parsed DeviceLogBean to showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.DeviceLogBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.EquipmentFragment;
import com.ralreza.femaledoctor.view.iface.IEquipmentFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeviceLogPresenter extends BasePresenter<IEquipmentFragmentView, EquipmentFragment> {
    private final String TAG = DeviceLogPresenter.class.getSimpleName();

    public DeviceLogPresenter(IEquipmentFragmentView iView, EquipmentFragment activity) {
        super(iView, activity);
    }

    public void deviceLog(int user_id, int time, int tempe, int tens, int power) {
                // The observer is labelled "DeviceLogPresentergetInfo".
                Observer<Object> requestDeviceLogObserver = new HttpRxObserver(TAG + "getInfo") {


                    @Override
                    protected void onStart(Disposable d) {
                        // Every callback checks for a null view, so results that arrive after the
                        // view is released are dropped instead of crashing.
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
                        // The response is reparsed from its string form into DeviceLogBean, even
                        // if the view check below fails.
                        DeviceLogBean bean = new Gson().fromJson(o.toString(), DeviceLogBean.class);
                        if (null != getView()) {
                            getView().closeLoading();
                            getView().showResult(bean);
                        }
                    }

                };
                // The user id, time, tempe, tens and power values go through as ints with no
                // conversion, unlike the id handling in the delete presenters; for example
                // deviceLog(5, 600, 38, 2, 80) passes exactly 5, 600, 38, 2 and 80.
                Observable<?> observable = ApiUtils.deviceLogApi().deviceLog(user_id,time,tempe,tens,power);

                // The object returned by getActivity() must implement LifecycleProvider, and
                // FragmentEvent.PAUSE is the event handed to the wrapper.
                HttpRxObservable.getObservable(observable, (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(requestDeviceLogObserver);
    }
}
