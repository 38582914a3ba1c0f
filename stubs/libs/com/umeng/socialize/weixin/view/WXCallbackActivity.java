// Stand-in for the Umeng social SDK's WXCallbackActivity, not the real SDK. The real one takes the
// WeChat app's answer and hands it to UMShareAPI; here UMShareAPI plays the WeChat app itself and
// answers directly, so an answer never arrives this way.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Closes at once: there is nothing to hand over. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
