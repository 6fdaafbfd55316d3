// Replacement for the Banner library's image loader type (com.youth.banner.loader), written for this
// app from its caller (OneFragment passes a GlideImageLoader to Banner.setImageLoader). An app loader
// extends this class and loads the image at `path` into the given ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each banner page shows; override for another kind of ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
