/*
 * Wraps Glide so a caller loads a url into an ImageView with one call, and each method picks its
 * own crop, rounding or blur. Every request sets a grey drawable as both the placeholder and the
 * error image. A slow, failing or null url therefore leaves a grey box, or a grey circle for
 * avatars. A null target returns before Glide is touched. The blur is a private
 * BitmapTransformation that shrinks the bitmap and runs repeated box blurs over its pixels.
 */
package com.book.chinaNuclearRead.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading for lists, banners, avatars and headers, on top of Glide. Placeholders are plain
 * grey shapes; an empty url shows the placeholder.
 */
public class ImageUtil {
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EAEAEA");

    /**
     * Builds a new drawable on each call, so requests never share one mutable instance.
     */
    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    private static Drawable avatarPlaceholder() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(PLACEHOLDER_COLOR);
        return d;
    }

    public static void loadImage(String url, ImageView target) {
        if (target == null) return;
        Glide.with(target).load(url).placeholder(placeholder()).error(placeholder()).into(target);
    }

    /** User or author avatar, cut to a circle; null or "" shows the default avatar. */
    public static void loadImageUser(String url, ImageView target) {
        if (target == null) return;
        if (url == null || url.isEmpty()) {
            // Cancels any earlier request on this view, such as a recycled row's, so it cannot
            // later replace the default avatar.
            Glide.with(target).clear(target);
            target.setImageDrawable(avatarPlaceholder());
            return;
        }
        Glide.with(target).load(url).circleCrop().placeholder(avatarPlaceholder())
                .error(avatarPlaceholder()).into(target);
    }

    public static void loadRoundedImage(String url, ImageView target, int radiusPx) {
        if (target == null) return;
        // Glide's RoundedCorners rejects a radius of 0 or less, so the radius is raised to at
        // least 1; for example, 0 becomes 1. CenterCrop runs first, so the corners are rounded on
        // the cropped image.
        Glide.with(target).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)))
                .placeholder(placeholder()).error(placeholder()).into(target);
    }

    /** Article thumbnail. */
    public static void loadImageInfo(String url, ImageView target) {
        if (target == null) return;
        Glide.with(target).load(url).centerCrop().placeholder(placeholder()).error(placeholder()).into(target);
    }

    /** Blurred image, used as a header background. */
    public static void loadBlurImage(String url, ImageView target) {
        if (target == null) return;
        Glide.with(target).load(url).transform(new CenterCrop(), new BlurTransformation())
                .placeholder(placeholder()).error(placeholder()).into(target);
    }

    /** Scales the bitmap down and box-blurs it. */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.book.chinaNuclearRead.utils.ImageUtil.Blur";
        private static final int SAMPLING = 8;
        private static final int RADIUS = 4;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Each side is divided by SAMPLING and floored at 1. For example, a 400×300 bitmap
            // becomes 50×37, which keeps the blur cheap and widens its effect once the image is
            // scaled up.
            int w = Math.max(1, toTransform.getWidth() / SAMPLING);
            int h = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Three horizontal-then-vertical box passes approach a Gaussian blur. Each pass
            // averages up to 9 pixels, RADIUS 4 on each side plus the centre.
            for (int pass = 0; pass < 3; pass++) {
                pixels = boxBlur(pixels, w, h, RADIUS, true);
                pixels = boxBlur(pixels, w, h, RADIUS, false);
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            // createScaledBitmap can return the source itself when the size does not change, and
            // the source is Glide's input, so only a separate copy is recycled.
            if (small != toTransform) small.recycle();
            // The result keeps the reduced w×h size rather than outWidth×outHeight.
            return out;
        }

        private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
            int[] out = new int[in.length];
            int len = horizontal ? w : h;
            int lines = horizontal ? h : w;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < len; i++) {
                    int a = 0, red = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at both ends, and n counts only the pixels actually
                    // read, so edge pixels average fewer neighbours. For example, at i = 0 with r
                    // = 4 the window is 0..4 and n is 5.
                    for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                        int p = horizontal ? in[line * w + k] : in[k * w + line];
                        // The unsigned shift keeps alpha between 0 and 255; a signed shift would
                        // make an opaque pixel's alpha negative.
                        a += (p >>> 24);
                        red += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                    int idx = horizontal ? line * w + i : i * w + line;
                    // Integer division floors each channel's average, and the channels are
                    // repacked in ARGB order.
                    out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            return out;
        }

        /**
         * Every instance blurs the same way, so all instances compare equal. Glide uses equals,
         * hashCode and updateDiskCacheKey to reuse cached results.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The ID string keys the disk cache, so changing the blur without changing ID would
            // let old cached results show.
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
