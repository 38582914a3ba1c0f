package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.UploadFileBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.activity.ProductCommentActivity;
import com.ralreza.femaledoctor.view.iface.IAddTopicCommentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

/**
 * 商品评价上传图片
 */
public class UploadProductCommentImagePresenter extends BasePresenter<IAddTopicCommentView, ProductCommentActivity> {
    private final String TAG = UploadProductCommentImagePresenter.class.getSimpleName();

    /**
     * Hands the view and activity to BasePresenter; the activity must implement LifecycleProvider
     * for the cast in uploadFile to succeed.
     */
    public UploadProductCommentImagePresenter(IAddTopicCommentView view, ProductCommentActivity activity) {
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
                // Only the error code and message are logged; the error path never parses a bean.
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());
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
        // Each call makes a new request and a new observer, so several images need several
        // uploadFile calls, each with its own loading and closing cycle on the view.
        HttpRxObservable.getObservable(ApiUtils.saveUploadFileApi().uploadFile(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file))),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }
}
