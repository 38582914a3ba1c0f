/*
 * Wraps an API observable so that presenters get one stream type. Values are cast to Object and
 * failures are rewritten as ApiException; the work runs on the io scheduler, delivery happens on
 * the main thread, and the stream is cut at a chosen lifecycle event. The two public overloads
 * differ only in whether they take activity or fragment events, and both share the private
 * pipeline.
 */
package com.ralreza.femaledoctor.observer;

import com.ralreza.femaledoctor.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 请求在io线程执行，结果回到主线程，并在宿主到达指定生命周期时取消。
 * 服务器返回的每个结果（不论code）都交给观察者的onSuccess；连接和HTTP错误转为ApiException。
 */
public class HttpRxObservable {

    public static Observable<Object> getObservable(Observable<?> apiObservable, LifecycleProvider<ActivityEvent> lifecycle, ActivityEvent event) {
        // The lifecycle binding is composed last, so the cut applies after results are moved to
        // the main thread.
        return getObservable(apiObservable).compose(lifecycle.<Object>bindUntilEvent(event));
    }

    public static Observable<Object> getObservable(Observable<?> apiObservable, LifecycleProvider<FragmentEvent> lifecycle, FragmentEvent event) {
        return getObservable(apiObservable).compose(lifecycle.<Object>bindUntilEvent(event));
    }

    private static Observable<Object> getObservable(Observable<?> apiObservable) {
        // cast lets any response flow as Object, and onErrorResumeNext swaps each API error for
        // its ApiException.
        return apiObservable.cast(Object.class).onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(Throwable e) {
                return Observable.error(toApiException(e));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first matching branch wins: an HttpException with status 500 gives code 500 and message
     * 网络错误(500), an IOException gives -1 and anything else gives -3.
     */
    private static ApiException toApiException(Throwable e) {
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            return new ApiException(e, -1, "网络连接失败，请检查网络！");
        }
        return new ApiException(e, -3, "未知错误");
    }
}
