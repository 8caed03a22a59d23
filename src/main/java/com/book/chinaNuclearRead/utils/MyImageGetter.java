/*
 * Supplies drawables for the images in HTML text shown by a TextView. getDrawable returns a
 * zero-size HolderDrawable at once and starts a Glide bitmap load. When the bitmap arrives, it is
 * wrapped and scaled down to fit size percent of the view's text width. It is then placed inside
 * the holder, and the text is set again so the view measures the new size. A load that never
 * delivers a bitmap leaves the holder empty and zero-sized.
 */
package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.ImageGetter that loads the images of HTML text with Glide. It returns an empty drawable at
 * once and fills it in when the image arrives; size is the share (in percent) of the text width an
 * image may take.
 */
public class MyImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final int size;

    public MyImageGetter(Context context, TextView textView, int size) {
        this.context = context;
        this.textView = textView;
        this.size = size;
    }

    @Override
    public Drawable getDrawable(String source) {
        final HolderDrawable holder = new HolderDrawable();
        // Zero bounds keep the image from taking up space before it has loaded.
        holder.setBounds(0, 0, 0, 0);
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                int w = resource.getWidth();
                int h = resource.getHeight();
                // The text width excludes padding. Before the view is laid out this is 0 or less,
                // so the screen width is used instead.
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (available <= 0) {
                    available = context.getResources().getDisplayMetrics().widthPixels;
                }
                // For example, 1000 px available with size 50 gives 500, and an 800×600 image
                // becomes 500×375, keeping its aspect ratio. Images no wider than the limit keep
                // their own size.
                int maxWidth = available * size / 100;
                if (w > maxWidth && w > 0) {
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                drawable.setBounds(0, 0, w, h);
                holder.inner = drawable;
                // The span measures the holder while draw paints the inner drawable, so both get
                // the same bounds.
                holder.setBounds(0, 0, w, h);
                // Lay the text out again with the image's size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Stands in the text until the image is loaded. */
    private static class HolderDrawable extends Drawable {
        /**
         * Null until the load completes, so draw paints nothing before then.
         */
        Drawable inner;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the holder may paint nothing, or an image with
            // transparency.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
