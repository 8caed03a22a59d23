/*
 * Sets the banner library's IndicatorConfig once in the constructor, then measures and draws from
 * it. onMeasure sizes the view to fit all bars exactly, and onDraw lays them out left to right by
 * the same width and gap rules, so the two must change together. With one page or none, the view
 * takes no space and draws nothing.
 */
package com.book.chinaNuclearRead.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator drawn as a row of short rounded bars; the current page's bar is longer and
 * brighter.
 */
public class RectangleIndicator2 extends BaseIndicator {
    private final RectF rect = new RectF();

    public RectangleIndicator2(Context context) {
        this(context, null);
    }

    public RectangleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndicatorConfig config = getIndicatorConfig();
        // Sizes are given in dp and converted to pixels for the current screen; the normal colour
        // is a half-transparent white.
        config.setNormalWidth(SizeUtils.dp2px(6));
        config.setSelectedWidth(SizeUtils.dp2px(14));
        config.setHeight(SizeUtils.dp2px(3));
        config.setRadius(SizeUtils.dp2px(2));
        config.setIndicatorSpace(SizeUtils.dp2px(4));
        config.setNormalColor(Color.parseColor("#80FFFFFF"));
        config.setSelectedColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        IndicatorConfig config = getIndicatorConfig();
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // One selected bar plus count-1 normal bars, with a gap only between bars. For 4 pages
        // that is 14 + 3×6 + 3×4 = 44 dp wide and 3 dp high.
        int width = config.getSelectedWidth() + (count - 1) * config.getNormalWidth()
                + (count - 1) * config.getIndicatorSpace();
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IndicatorConfig config = getIndicatorConfig();
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int w = selected ? config.getSelectedWidth() : config.getNormalWidth();
            // mPaint is the paint inherited from BaseIndicator; its colour is reset for each bar.
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + w, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
            // The cursor advances by the bar just drawn plus the gap. When the current position is
            // one of the pages, the last bar ends exactly at the measured width.
            left += w + config.getIndicatorSpace();
        }
    }
}
