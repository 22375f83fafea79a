/*
 * An ImageLoader whose displayImage hands the path object to Glide as given, so Glide picks how to
 * load it, for example from a URL string.
 */
package com.beltevio.jflm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** Fills each banner image with Glide. */
public class GlideBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
