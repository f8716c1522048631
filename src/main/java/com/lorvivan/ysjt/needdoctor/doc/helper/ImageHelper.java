/*
 * Loads images into an ImageView through Glide, tying each request to the view's context.
 */
package com.lorvivan.ysjt.needdoctor.doc.helper;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageHelper {
    public static void load(ImageView imageView, String url) {
        // A null view or an empty url returns early, leaving whatever the view already shows.
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void load(ImageView imageView, String url, @DrawableRes int placeholder) {
        // url is not checked here; the centre-cropped placeholder fills the view while the request
        // runs.
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).apply(getOptions(placeholder)).into(imageView);
    }

    public static void load(ImageView imageView, @DrawableRes int res) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(res).into(imageView);
    }

    private static RequestOptions getOptions(@DrawableRes int placeholder) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholder);
    }
}
