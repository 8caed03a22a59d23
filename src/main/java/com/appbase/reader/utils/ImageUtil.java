package com.appbase.reader.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading for the reader module. */
public class ImageUtil {

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
