/*
 * Builds each banner page as an ImageView that fills the banner, is centre-cropped and is clipped
 * to an 8 dp rounded rectangle, then wraps it in a BannerImageHolder for the subclass to fill.
 */
package com.book.chinaNuclearRead.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner adapter whose pages are full-size images with rounded corners. Callers bind each page
 * in onBindView.
 */
public abstract class BannerImageAdapter2<T> extends BannerAdapter<T, BannerImageHolder> {
    /**
     * Corner radius in dp, converted to pixels once for each created holder.
     */
    private static final int RADIUS_DP = 8;

    public BannerImageAdapter2(List<T> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final int radius = SizeUtils.dp2px(RADIUS_DP);
        // The outline is computed from the view's current size on request, so the rounding follows
        // the page size after layout. setClipToOutline then limits the image drawing to that
        // shape.
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        imageView.setClipToOutline(true);
        return new BannerImageHolder(imageView);
    }
}
