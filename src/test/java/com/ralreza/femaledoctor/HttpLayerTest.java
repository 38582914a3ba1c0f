/*
 * Checks that HttpRxObservable turns a connection failure into an ApiException with code -1 and
 * the network message. An already failed observable stands in for a request. It goes through
 * getObservable with a hand-made lifecycle provider, and an HttpRxObserver records what reaches
 * onError.
 */
package com.ralreza.femaledoctor;

import static org.junit.Assert.assertEquals;

import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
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

/** The HTTP layer's rule that every presenter rests on: a request that cannot reach the server ends in
 *  onError with the network message the screens show. */
public class HttpLayerTest extends Harness {

    /**
     * Starts at RESUME so the bound stream is live; the request is bound to PAUSE, which this test
     * never emits, so nothing ends it early.
     */
    private final BehaviorSubject<ActivityEvent> events = BehaviorSubject.createDefault(ActivityEvent.RESUME);
    private final LifecycleProvider<ActivityEvent> host = new LifecycleProvider<ActivityEvent>() {
        public Observable<ActivityEvent> lifecycle() { return events; }
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) { return RxLifecycle.bindUntilEvent(events, event); }
        // Throws if called; only the explicit-event binding is supplied here.
        public <T> LifecycleTransformer<T> bindToLifecycle() { throw new UnsupportedOperationException(); }
    };
    /**
     * Set by onError and null until the failure is delivered.
     */
    private ApiException error;

    @Test
    public void transportFailuresArriveAsApiException() {
        HttpRxObservable.getObservable(Observable.error(new ConnectException("refused")), host, ActivityEvent.PAUSE).subscribe(new HttpRxObserver("test") {
            @Override protected void onStart(Disposable d) { }
            @Override protected void onError(ApiException e) { error = e; }
            @Override protected void onSuccess(Object response) { }
        });
        // The callback can arrive through the main looper, so the looper is idled until the field
        // is set.
        waitUntil(() -> error != null);
        assertEquals(-1, error.getCode());
        assertEquals("网络连接失败，请检查网络！", error.getMsg());
    }
}
