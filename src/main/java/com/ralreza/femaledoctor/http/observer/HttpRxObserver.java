/*
 * RxJava base observer that passes the subscription to onStart and each emitted item to onSuccess.
 * Every failure reaches the abstract onError(ApiException) with a code, so subclasses handle a
 * single error type.
 */
package com.ralreza.femaledoctor.http.observer;

import com.google.gson.JsonParseException;
import com.ralreza.femaledoctor.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者：每个返回体都交给onSuccess，失败统一为ApiException交给onError
 */
public abstract class HttpRxObserver<T> implements Observer<T> {

    /**
     * Prefixed to the message of wrapped errors, which shows which request failed.
     */
    private final String key;

    public HttpRxObserver(String key) {
        this.key = key;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        // A JsonParseException thrown while the subclass parses the body becomes code -2 instead
        // of escaping the stream.
        try {
            onSuccess(t);
        } catch (JsonParseException e) {
            onError(new ApiException(e, -2, "数据解析错误"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error that is already an ApiException keeps its code; any other error becomes code -3
        // with the message key:original. For example, key login and message timeout give
        // login:timeout.
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e, -3, key + ":" + e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T response);
}
