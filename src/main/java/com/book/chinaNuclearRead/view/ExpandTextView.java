/*
 * setOriginalText stores the text and renders it once the view has a width. render measures the
 * text with a StaticLayout that matches the view's own settings. When the text takes more than
 * three lines, render either appends the collapse link to the full text or shortens the text and
 * appends "..." plus the expand link. Both links are ClickableSpans that flip expanded and call
 * render again, so the toggle state lives only in this view.
 */
package com.book.chinaNuclearRead.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.book.chinaNuclearRead.R;

/**
 * Text that shows its first lines with a "展开" (expand) link when it is longer, and the whole
 * text with a "收起" (collapse) link once expanded.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = " 收起";

    /**
     * The full text. It is never null, since setOriginalText turns null into an empty string.
     */
    private CharSequence originalText = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        // LinkMovementMethod is needed for the ClickableSpan links to receive taps. The
        // transparent highlight hides the colour flash on tap.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // Before the first layout the width is 0, so the full text is shown for now and render is
        // posted to run after layout.
        if (getWidth() > 0) {
            render();
        } else {
            setText(originalText);
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // If the view still has no usable width, the full text is shown uncut.
        if (width <= 0) {
            setText(originalText);
            return;
        }
        StaticLayout layout = makeLayout(originalText, width);
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(originalText);
            return;
        }
        if (expanded) {
            SpannableStringBuilder sb = new SpannableStringBuilder(originalText);
            appendToggle(sb, COLLAPSE);
            setText(sb);
            return;
        }
        // Cut the text so that the last shown line still has room for "...展开".
        int end = layout.getLineEnd(COLLAPSED_LINES - 1);
        SpannableStringBuilder sb;
        // Each pass removes one character from the end and measures again, so the loop runs once
        // per character that must make room for the label. end > 0 stops it at an empty prefix,
        // and Math.max keeps subSequence from receiving a negative end.
        do {
            end--;
            sb = new SpannableStringBuilder(originalText.subSequence(0, Math.max(0, end)));
            sb.append(ELLIPSIS);
            appendToggle(sb, EXPAND);
        } while (end > 0 && makeLayout(sb, width).getLineCount() > COLLAPSED_LINES);
        setText(sb);
    }

    /**
     * Measures with the view's paint, line spacing and font padding so the line count matches what
     * the TextView will draw. The builder is used from API 23 and the older constructor below
     * that.
     */
    private StaticLayout makeLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void appendToggle(SpannableStringBuilder sb, String label) {
        int start = sb.length();
        sb.append(label);
        final int color = ContextCompat.getColor(getContext(), R.color.mainColor);
        // Tapping either label flips the state and renders again from originalText, so expand and
        // collapse alternate.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
