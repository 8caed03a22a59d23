/*
 * A ViewFlipper that holds one single-line TextView per notice and, when more than one exists,
 * advances automatically every INTERVAL milliseconds. setViews rebuilds the children from scratch
 * on each call. Each child's click listener captures its own index and item, so the listener
 * receives the notice that was visible when tapped. That listener is read at click time, so it may
 * be set before or after setViews.
 */
package com.book.chinaNuclearRead.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.bean.ArticleBean;

import java.util.List;

/**
 * Notice bar that shows one notice title at a time and rolls upwards to the next. A tap reports
 * the index of the shown notice in the list given to setViews.
 */
public class UpRollView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;
    private OnItemClickListener onItemClickListener;

    public UpRollView(Context context) {
        this(context, null);
    }

    public UpRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one own height below and slides to its place, while the
        // outgoing one slides up by one height, each over 500 ms; together they give the upward
        // roll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setViews(final List<ArticleBean> items) {
        // Stops and clears first, so a repeated call replaces the old notices instead of adding to
        // them. A null or empty list leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final ArticleBean item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            // Long titles are cut to one line that ends in an ellipsis.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
            tv.setText(item.getArticleTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice is shown without flipping.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ArticleBean item);
    }
}
