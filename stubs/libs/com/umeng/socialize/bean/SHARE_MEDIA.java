// Stand-in for the Umeng social SDK's platform list, not the real SDK: the constants the app names.
package com.umeng.socialize.bean;

/** The platforms the app names (sign-in: WEIXIN, QQ; share boards: the rest). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, MORE, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR, POCKET,
    PINTEREST, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
