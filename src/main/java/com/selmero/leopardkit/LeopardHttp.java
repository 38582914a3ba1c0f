/*
 * Sends form-encoded HTTP requests built from request model objects and reports the result to a
 * callback on the main thread. bindServer sets the base URL, and the femaledoctor.server system
 * property overrides it when set. Each SEND encodes the model's instance fields on the caller's
 * thread, then connects, writes and reads on a new thread. It posts onSuccess for status 200 and
 * onFailure for anything else or for an exception.
 */
package com.selmero.leopardkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.http.base.HttpPath;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 网络请求：bindServer绑定服务器地址（系统属性 femaledoctor.server 可改为其它服务器），
 * SEND在后台线程发送请求模型，结果回调到主线程
 */
public final class LeopardHttp {

    /**
     * Base URL set by bindServer; SEND reads it when building each request, so bindServer must be
     * called first.
     */
    private static String server;

    private LeopardHttp() {
    }

    /**
     * 不需要保存什么：SEND的回调用主线程的Looper
     */
    public static void init(Context ctx) {
    }

    public static void bindServer(String url) {
        // getProperty returns url when the property is not set.
        server = System.getProperty("femaledoctor.server", url);
    }

    /**
     * 请求地址 = 绑定的地址 + 模型的@HttpPath，参数 = 模型的字段（字段名=值，null的字段不发送）
     */
    public static void SEND(final HttpMethod method, Context ctx, Object requestModel, final HttpRespondResult result) {
        final String url = server + requestModel.getClass().getAnnotation(HttpPath.class).value();
        // Built before the thread starts, so later changes to the model do not affect this
        // request, and reflection errors reach the caller as IllegalArgumentException.
        final String params = params(requestModel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // GET appends the pairs after "?", even when there are none (giving "url?");
                    // any other method uses the bare URL, and only POST sends the pairs as the
                    // body.
                    conn = (HttpURLConnection) new URL(method == HttpMethod.GET ? url + "?" + params : url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (method == HttpMethod.POST) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(params.getBytes("UTF-8"));
                        out.close();
                    }
                    // getResponseCode sends the request if needed and waits for the status line.
                    int status = conn.getResponseCode();
                    // Statuses of 400 and above are read from the error stream, which may be null;
                    // read then returns null content.
                    String content = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                    // Only exactly 200 counts as success, e.g. a 201 reaches onFailure as "HTTP
                    // 201" with its body as content.
                    if (status == HttpURLConnection.HTTP_OK) {
                        success(result, content);
                    } else {
                        failure(result, new IOException("HTTP " + status), content);
                    }
                } catch (Exception e) {
                    // Timeouts, connection errors and encoding errors all report with null
                    // content.
                    failure(result, e, null);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String params(Object model) {
        StringBuilder sb = new StringBuilder();
        try {
            // Uses only fields declared in the model's own class, not inherited ones. Static and
            // synthetic fields are skipped, such as an inner class's reference to its outer
            // instance.
            for (Field field : model.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(model);
                // Null fields are left out entirely. E.g. userId=5, nickname="a b" and a null code
                // give "userId=5&nickname=a+b".
                if (value != null) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    // URLEncoder applies form encoding, so a space becomes '+' and '&' or '='
                    // inside a value are escaped.
                    sb.append(URLEncoder.encode(field.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }

    private static void success(final HttpRespondResult result, final String content) {
        // Posting to the main Looper lets callbacks update views directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onSuccess(content);
            }
        });
    }

    private static void failure(final HttpRespondResult result, final Throwable error, final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onFailure(error, content);
            }
        });
    }
}
