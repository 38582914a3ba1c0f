// Stand-in for the image-selector library's ImageLoader (not the real library): the app's own code
// draws the picker's thumbnails through it.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
