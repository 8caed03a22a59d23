/*
 * Returns a spannable title in which every occurrence of each label string gets a fixed pixel size
 * plus a ShadowSpan (its own text colour and shadow). Every occurrence of the search text then
 * gets the theme's mainColor as foreground. ShadowSpan is the private CharacterStyle that paints
 * the label colour and shadow.
 */
package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.book.chinaNuclearRead.R;

/**
 * Builds a title in which label words (such as " 帖子 ") are drawn small, coloured and shadowed,
 * and the search words are highlighted.
 */
public class TextColorSizeHelper {

    /**
     * textSizePx applies only to the labels; color, shadowColor and dx go to their ShadowSpan. A
     * null text gives an empty string and a null contain skips the labels.
     */
    public static CharSequence getTextSpan(Context c, int textSizePx, int color, int shadowColor, int dx,
                                           String text, String searchText, String[] contain) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        if (contain != null) {
            for (String label : contain) {
                // An empty label must be skipped: indexOf("", end) would keep returning end, so
                // the loop would never finish.
                if (TextUtils.isEmpty(label)) continue;
                int start = text.indexOf(label);
                while (start >= 0) {
                    int end = start + label.length();
                    span.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ShadowSpan(color, shadowColor, dx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching again from end keeps matches from overlapping. For text "aaa" and
                    // label "aa", only index 0 is styled.
                    start = text.indexOf(label, end);
                }
            }
        }
        // The emptiness check has the same reason as for labels: an empty search text would loop
        // forever.
        if (!TextUtils.isEmpty(searchText)) {
            int highlight = ContextCompat.getColor(c, R.color.mainColor);
            int start = text.indexOf(searchText);
            while (start >= 0) {
                int end = start + searchText.length();
                span.setSpan(new ForegroundColorSpan(highlight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(searchText, end);
            }
        }
        return span;
    }

    /** Text colour plus a shadow offset by dx. */
    private static class ShadowSpan extends CharacterStyle {
        private final int color;
        private final int shadowColor;
        private final int dx;

        ShadowSpan(int color, int shadowColor, int dx) {
            this.color = color;
            this.shadowColor = shadowColor;
            this.dx = dx;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(color);
            // Paint removes the shadow layer when the radius is 0, so the radius is at least 1.
            // The same dx offsets the shadow on both axes: dx 3 gives radius 3 and offset (3, 3),
            // while dx -2 gives radius 1 and offset (-2, -2).
            tp.setShadowLayer(Math.max(1, dx), dx, dx, shadowColor);
        }
    }
}
