/*
 * Base class for one request's outcome; a caller subclasses it and supplies both handlers.
 */
package com.selmero.leopardkit.interfaces;

import android.content.Context;

/**
 * 请求结果回调，两个方法都在主线程执行
 */
public abstract class HttpRespondResult {

    /**
     * The context argument is accepted but not stored.
     */
    public HttpRespondResult(Context context) {
    }

    /**
     * 服务器返回的内容（HTTP 200）
     */
    public abstract void onSuccess(String content);

    /**
     * 连接失败时content为null；HTTP状态不是200时content为返回的内容
     */
    public abstract void onFailure(Throwable error, String content);
}
