package com.ralreza.femaledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.http.retrofit.RetrofitUtils;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Test;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/** The rules of the HTTP layer that every presenter rests on. */
public class HttpLayerTest extends Harness {

    private final BehaviorSubject<ActivityEvent> events = BehaviorSubject.createDefault(ActivityEvent.RESUME);
    private final LifecycleProvider<ActivityEvent> host = new LifecycleProvider<ActivityEvent>() {
        public Observable<ActivityEvent> lifecycle() { return events; }
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) { return RxLifecycle.bindUntilEvent(events, event); }
        public <T> LifecycleTransformer<T> bindToLifecycle() { throw new UnsupportedOperationException(); }
    };
    private Object success;
    private ApiException error;

    private void send(Observable<?> call) {
        HttpRxObservable.getObservable(call, host, ActivityEvent.PAUSE).subscribe(new HttpRxObserver("test") {
            @Override protected void onStart(Disposable d) { }
            @Override protected void onError(ApiException e) { error = e; }
            @Override protected void onSuccess(Object response) { success = response; }
        });
        waitUntil(() -> success != null || error != null);
    }

    @Test
    public void serverCodesOtherThan1000ReachOnSuccessWithTheWholeBody() {
        send(ApiUtils.getUserApi().login(newPhone(), "wrong", "android", "0"));
        assertTrue(success.toString(), success.toString().matches("\\{.*\"code\":1001.*\\}"));
    }

    @Test
    public void transportFailuresArriveAsApiException() {
        send(Observable.error(new ConnectException("refused")));
        assertEquals(-1, error.getCode());
        assertEquals("网络连接失败，请检查网络！", error.getMsg());
    }

    @Test
    public void theServerSettingMovesTheBaseUrl() {
        assertEquals(server.baseUrl(), RetrofitUtils.get().retrofit().baseUrl().toString());
    }
}
