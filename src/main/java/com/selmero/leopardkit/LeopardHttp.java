package com.selmero.leopardkit;

import android.content.Context;

/**
 * 网络请求：init保存应用上下文，bindServer绑定服务器地址（系统属性 femaledoctor.server 可改为其它服务器）
 */
public final class LeopardHttp {

    private static Context context;
    private static String server;

    private LeopardHttp() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void bindServer(String url) {
        server = System.getProperty("femaledoctor.server", url);
    }
}
