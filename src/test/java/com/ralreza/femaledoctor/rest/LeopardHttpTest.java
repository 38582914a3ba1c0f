/*
 * Calls LeopardHttp.SEND with request models and records what reaches the callback: a body on
 * success, or an error and a body on failure. It also records whether the callback ran on the main
 * looper. The first test sends a GET and a POST to the stub server and checks their effects there.
 * The second checks an HTTP error and a refused connection, pointing the binding at a closed port
 * through a system property and restoring it afterwards.
 */
package com.ralreza.femaledoctor.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.models.requestmodels.LoginRequestPostModel;
import com.ralreza.femaledoctor.models.requestmodels.VerifyCodeGetRequestModel;
import com.ralreza.femaledoctor.utils.Utils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.http.base.HttpPath;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;

/** LeopardHttp.SEND, the HTTP call of the older screens. */
public class LeopardHttpTest extends Harness {

    /**
     * This model's path is not served by the stub server, so a request built from it gets a 404.
     * Its single field gives the request something to carry.
     */
    @HttpPath("no/such/path")
    static class UnknownPathModel {
        private String a = "1";
    }

    /**
     * These are callback results shared between send and the assertions. The callback writes them,
     * and the tests read them after waitUntil returns.
     */
    private String content, failure;
    private Throwable error;
    private boolean onMainThread;

    /**
     * Clears the previous results, fires the request and blocks until either callback has stored
     * something. On failure the body may stay null, so error, not failure, marks a failed call.
     */
    private void send(HttpMethod method, Object model) {
        content = failure = null;
        error = null;
        LeopardHttp.SEND(method, RuntimeEnvironment.getApplication(), model, new HttpRespondResult(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(String c) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                content = c;
            }

            @Override
            public void onFailure(Throwable e, String c) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                error = e;
                failure = c;
            }
        });
        waitUntil(() -> content != null || error != null);
    }

    @Test
    public void theModelsFieldsReachItsPathOnTheBoundServerByGetAndPost() {
        LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");
        String phone = newPhone();
        send(HttpMethod.GET, new VerifyCodeGetRequestModel(phone, 0));
        // The GET must carry the phone and type from the model, because the stub afterwards holds
        // a code for exactly that pair.
        assertTrue(content, content.contains("\"code\":1000"));
        assertNotNull(server.user().lastCode(phone, 0));
        assertTrue(onMainThread);

        int userId = server.user().createUser(phone, "secret1");
        // The password is sent as its MD5 encoding, which matches what the server stored for
        // secret1, and the reply carries the new user's id.
        send(HttpMethod.POST, new LoginRequestPostModel(phone, Utils.EncoderByMd5("secret1"), "android"));
        assertTrue(content, content.contains("\"userId\":" + userId));
        assertTrue(onMainThread);
    }

    @Test
    public void aRefusedConnectionOrAnHttpErrorCallsOnFailure() throws IOException {
        LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");
        send(HttpMethod.POST, new UnknownPathModel());
        assertEquals("HTTP 404", error.getMessage());
        assertTrue(onMainThread);

        int port;
        // Opening and closing a socket on port 0 yields a free port with nothing listening on it,
        // so a connection there is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String bound = System.getProperty("femaledoctor.server");
        System.setProperty("femaledoctor.server", "http://127.0.0.1:" + port + "/girlDoctor/open/");
        try {
            // The test expects bindServer to pick up the property set just above, so this bind
            // aims the request at the closed port.
            LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");
            send(HttpMethod.GET, new VerifyCodeGetRequestModel(newPhone(), 0));
        } finally {
            // The finally block restores the property and rebinds, so later requests reach the
            // stub server whether or not this send failed.
            System.setProperty("femaledoctor.server", bound);
            LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");
        }
        assertTrue(String.valueOf(error), error instanceof ConnectException);
        // A refused connection delivers no body, unlike the 404.
        assertNull(failure);
        assertTrue(onMainThread);
    }
}
