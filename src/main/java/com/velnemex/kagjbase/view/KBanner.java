/*
 * Banner that takes a list of image URLs and loads each page through ToolsImage.
 */
package com.velnemex.kagjbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnemex.kagjbase.tools.ToolsImage;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Banner of image URLs.
 */
public class KBanner extends Banner {

    public KBanner(Context context) {
        super(context);
    }

    public KBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call sets the images, installs a loader that treats every path as a String URL, then
     * starts the banner. A path of any other type fails the cast.
     */
    public void setImage(List<String> urls) {
        setImages(urls).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ToolsImage.loader(context, (String) path, imageView);
            }
        }).start();
    }
}
