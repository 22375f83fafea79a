// Stand-in for the youth Banner library's ImageLoader, written from the app's use: the app's loader
// extends it and fills each banner ImageView in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
