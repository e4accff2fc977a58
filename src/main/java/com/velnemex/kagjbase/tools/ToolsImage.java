/*
 * Thin Glide wrappers: each call starts a load bound to the given context and puts the result into
 * the given view.
 */
package com.velnemex.kagjbase.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL into views.
 */
public class ToolsImage {

    public static void loader(String url, ImageView imageView) {
        // Uses the view's own context, so the view must already exist.
        loader(imageView.getContext(), url, imageView);
    }

    public static void loader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loaderCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The same circle crop, with one resource shown while the image loads and another if the load
     * fails.
     */
    public static void loaderCircle(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }
}
