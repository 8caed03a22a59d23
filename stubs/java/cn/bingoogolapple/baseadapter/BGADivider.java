// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter, not served by any registry): an item
// decoration that draws a plain line of the given size and colour between the items of a vertical list.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BGADivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize = 1;
    private int mMarginLeft;
    private int mColor = 0xFFEAEAEA;
    private int mColorRes;
    // true: the line sits above each item but the first; false: below each item but the last
    private boolean mIsSrcTop;

    private BGADivider() {
    }

    /**
     * Both factories give the same plain colour line in this stub, unlike BGABaseAdapter, where
     * newBitmapDivider draws a bitmap drawable and newShapeDivider a shape drawable.
     */
    public static BGADivider newBitmapDivider() {
        return new BGADivider();
    }

    public static BGADivider newShapeDivider() {
        return new BGADivider();
    }

    private static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public BGADivider setSizeDp(int sizeDp) {
        mSize = dp2px(sizeDp);
        return this;
    }

    public BGADivider setMarginLeftDp(int marginLeftDp) {
        mMarginLeft = dp2px(marginLeftDp);
        return this;
    }

    public BGADivider setColor(int color, boolean isSrcTop) {
        mColor = color;
        mColorRes = 0;
        mIsSrcTop = isSrcTop;
        return this;
    }

    /** The colour resource is resolved with the list's context when drawing. */
    public BGADivider setColorResource(int colorResId, boolean isSrcTop) {
        mColorRes = colorResId;
        mIsSrcTop = isSrcTop;
        return this;
    }

    private boolean hasLine(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return mIsSrcTop ? position > 0 : position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mIsSrcTop) {
            outRect.set(0, mSize, 0, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mPaint.setColor(mColorRes != 0 ? ContextCompat.getColor(parent.getContext(), mColorRes) : mColor);
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top;
            if (mIsSrcTop) {
                top = child.getTop() - lp.topMargin - mSize;
            } else {
                top = child.getBottom() + lp.bottomMargin;
            }
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }
}
