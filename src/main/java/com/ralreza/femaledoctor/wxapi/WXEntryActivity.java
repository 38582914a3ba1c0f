/*
 * Empty subclass of the Umeng WeChat callback activity; all of its behavior is inherited from that
 * class.
 */
package com.ralreza.femaledoctor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
