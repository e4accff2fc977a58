/* Stand-in for Banner 1.4's ImageLoaderInterface (com.youth.banner.loader), which no registry here serves: creates a page view and fills it with one image. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /** Shows the image at path (whatever was passed to Banner.setImages) in view. */
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
