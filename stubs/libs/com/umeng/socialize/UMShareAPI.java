// Stand-in for the Umeng social SDK's UMShareAPI (sign-in side), not the real SDK. It plays the
// installed WeChat and QQ apps: each signs the user in with an identity made on this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in through a platform app. The identity of each platform (uid, name, iconurl, gender) is made
 * the first time it is asked for and kept in this device's preferences, so every sign-in with the
 * same platform on the same device gives the same uid. Answers come on the main thread, as they do
 * when the platform app returns.
 */
public class UMShareAPI {
    private static final int AUTHORIZE = 0, PROFILE = 2;

    private final SharedPreferences store;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** The platform apps this stand-in plays. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.QQ;
    }

    /** Authorizes the app on the platform; data carries uid and access_token. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String token = UUID.randomUUID().toString().replace("-", "");
        store.edit().putString("token_" + platform.name(), token).apply();
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid(platform));
        data.put("access_token", token);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, AUTHORIZE, data);
            }
        });
    }

    /** The user's profile on the platform: uid, name, iconurl, gender ("男" / "女"). */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<String, String>();
        String uid = uid(platform);
        data.put("uid", uid);
        data.put("name", store.getString("name_" + platform.name(), ""));
        data.put("iconurl", store.getString("iconurl_" + platform.name(), ""));
        data.put("gender", store.getString("gender_" + platform.name(), ""));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, PROFILE, data);
            }
        });
    }

    /** Withdraws the authorization (the identity stays). The app passes no listener. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        store.edit().remove("token_" + platform.name()).apply();
    }

    /** The platform app answers without leaving this app, so no result is pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held between calls. */
    public void release() {
    }

    /** This device's identity on the platform, made on first use. */
    private String uid(SHARE_MEDIA platform) {
        String uid = store.getString("uid_" + platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("uid_" + platform.name(), uid)
                    .putString("name_" + platform.name(), (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + uid.substring(0, 6))
                    .putString("iconurl_" + platform.name(), "")
                    .putString("gender_" + platform.name(), "女")
                    .apply();
        }
        return uid;
    }
}
