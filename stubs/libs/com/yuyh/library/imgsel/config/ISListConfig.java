// Stand-in for the image-selector library's list configuration (not the real library): the options
// the app sets through the builder. The picker keeps no selection between openings and has no camera
// or crop, so rememberSelected, needCamera, needCrop and cropSize change nothing.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect;
    public String btnText = "OK";
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;
    public String title = "";
    public int titleColor;
    public int titleBgColor;
    public String allImagesText = "";
    public int maxNum = 9;

    public static class Builder {
        private final ISListConfig c = new ISListConfig();

        public Builder multiSelect(boolean v) { c.multiSelect = v; return this; }
        public Builder rememberSelected(boolean v) { return this; }
        public Builder btnText(String v) { c.btnText = v; return this; }
        public Builder btnTextColor(int v) { c.btnTextColor = v; return this; }
        public Builder statusBarColor(int v) { c.statusBarColor = v; return this; }
        public Builder backResId(int v) { c.backResId = v; return this; }
        public Builder title(String v) { c.title = v; return this; }
        public Builder titleColor(int v) { c.titleColor = v; return this; }
        public Builder titleBgColor(int v) { c.titleBgColor = v; return this; }
        public Builder allImagesText(String v) { c.allImagesText = v; return this; }
        public Builder needCrop(boolean v) { return this; }
        public Builder needCamera(boolean v) { return this; }
        public Builder maxNum(int v) { c.maxNum = v; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) { return this; }

        public ISListConfig build() { return c; }
    }
}
