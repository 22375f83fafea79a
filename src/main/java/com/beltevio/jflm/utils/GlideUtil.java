/*
 * Loads a URL with Glide using centerInside, so the whole image fits the view without cropping.
 */
package com.beltevio.jflm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    public static void loadImgCenterInside(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerInside().into(imageView);
    }
}
