// Stand-in for the Umeng social SDK's share-board entry, not the real SDK.
package com.umeng.socialize.shareboard;

/** One entry of the share board; mShowWord is the text it shows. */
public class SnsPlatform {
    public String mShowWord;
}
