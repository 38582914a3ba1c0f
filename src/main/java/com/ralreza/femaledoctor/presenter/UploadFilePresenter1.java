package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;
import com.ralreza.femaledoctor.view.iface.IPublishCircleView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * 上传圈子的图片
 */
public class UploadFilePresenter1 extends BasePresenter<IPublishCircleView, PublishCircleActivity> {
    private final String TAG = UploadFilePresenter1.class.getSimpleName();

    public UploadFilePresenter1(IPublishCircleView iBaseView, PublishCircleActivity iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * The file goes as the multipart part "file".
     */
    public void uploadFile(File file) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback touches the view only when getView() returns non-null; with a null
                // view the result is logged and dropped.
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
                UploadFileBean bean = new Gson().fromJson(response.toString(), UploadFileBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showImageResult(bean);
                }
            }
        };
        // A null file would throw NullPointerException at file.getName() here, before any request
        // is created; the activity is cast to LifecycleProvider and paired with
        // ActivityEvent.PAUSE.
        HttpRxObservable.getObservable(ApiUtils.saveUploadFileApi().uploadFile(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file))),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
