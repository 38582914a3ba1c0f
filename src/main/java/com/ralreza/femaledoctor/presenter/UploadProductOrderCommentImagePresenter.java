/*
 * Uploads an evaluation image from ProductCommentListActivity and reports back to an
 * IAddTopicCommentView. The observer built in uploadFile maps the request's life onto the view:
 * showLoading at start, then closeLoading. After that it shows either a toast of the ApiException
 * message or calls showImageResult with an UploadFileBean that Gson parses from the response text.
 * The file is sent as a multipart part named "file" through the upload API.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductCommentListActivity;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传评价图片
 */
public class UploadProductOrderCommentImagePresenter extends BasePresenter<IAddTopicCommentView, ProductCommentListActivity> {
    private final String TAG = UploadProductOrderCommentImagePresenter.class.getSimpleName();

    public UploadProductOrderCommentImagePresenter(IAddTopicCommentView view, ProductCommentListActivity activity) {
        super(view, activity);
    }

    public void uploadFile(File file) {
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // The error code and message go to the warning log even when no view is attached.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // Gson maps response fields onto UploadFileBean; JSON keys the bean lacks are
                // ignored, and bean fields missing from the JSON keep their default values.
                UploadFileBean bean = new Gson().fromJson(response.toString(), UploadFileBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showImageResult(bean);
                }
            }
        };
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpRxObservable.getObservable(ApiUtils.saveUploadFileApi().uploadFile(part),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
