/*
 * Loads an image from a URL into an ImageView through Picasso, either as is or, through
 * loadCircle, cut into a circle by one shared transformation that keeps the centre square of the
 * source and paints it as a filled disc.
 */
package com.ralreza.femaledoctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 加载网络或本地（file://）图片
 */
public class BitmapUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }

    /**
     * placeholder and error are drawable resource ids: Picasso shows the first while loading and
     * the second if the load fails.
     */
    public static void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * 加载为圆形图片
     */
    public static void loadCircle(Context context, String url, int placeholder, int error, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(placeholder).error(error).transform(CIRCLE).into(imageView);
    }

    private static final Transformation CIRCLE = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // The square is centred on the longer side, e.g. a 300x200 source gives size 200 and
            // offsets (50, 0).
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            // createBitmap can hand back the source itself when no cropping is needed, so square
            // is recycled separately only when it is a distinct bitmap.
            if (square != source) {
                square.recycle();
            }
            // Picasso expects a transformation that returns a new bitmap to recycle the source it
            // was given.
            source.recycle();
            return circle;
        }

        @Override
        public String key() {
            // This key keeps Picasso's cached circular result apart from a plain load of the same
            // URL.
            return "circle";
        }
    };
}
