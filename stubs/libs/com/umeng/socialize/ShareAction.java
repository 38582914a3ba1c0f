// Stand-in for the Umeng social SDK's ShareAction (share side), not the real SDK. No platform app
// is installed on this device, so every share reports back that the platform app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Two uses: a share board (setDisplayList + setShareboardclickCallback + open) that lists the
 * platforms and reports the one tapped; and a share (withMedia + setPlatform + setCallback + share)
 * that hands the web page to the platform app. Callbacks come on the main thread.
 */
public class ShareAction {

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** Shows the board; a tapped platform goes to the board listener. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].name();
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) {
                    SnsPlatform sns = new SnsPlatform();
                    sns.mShowWord = displayList[which].name();
                    boardListener.onclick(sns, displayList[which]);
                }
            }
        }).show();
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Hands the page to the platform app, which is not installed here: onStart, then onError. */
    public void share() {
        final SHARE_MEDIA p = platform;
        listener.onStart(p);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(p, new IllegalStateException(p.name() + " is not installed"));
            }
        });
    }
}
