/*
 * Clips the ImageView's own drawing to a rounded rectangle inside the padding. The path is rebuilt
 * on every draw, so changes of size and padding take effect without extra hooks.
 */
package com.book.chinaNuclearRead.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose image is drawn with rounded corners (each corner has its own radius; all are
 * 5dp by default).
 */
public class SelectableRoundedImageView extends AppCompatImageView {
    private static final float DEFAULT_RADIUS_DP = 5f;
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    /**
     * Eight values, an x and a y radius for each corner, as Path.addRoundRect takes them. The
     * constructor sets all of them to the same pixel value, e.g. 5 dp × density 3 = 15 px.
     */
    private final float[] radii = new float[8];

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float r = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < radii.length; i++) {
            radii[i] = r;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clip.reset();
        clip.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after the
        // image.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
