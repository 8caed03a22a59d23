package com.book.chinaNuclearRead.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Thin wrapper over PopupWindow for the app's popups. The content layout is the popup's box: it is
 * centred for scale animations and at the bottom for slide animations, with the screen dimmed.
 * Subclasses may replace mPopupWindow in onViewCreated, so the settings are applied to the window
 * that is current when the popup is shown.
 */
public abstract class BasePopupWindow implements View.OnClickListener {
    protected Context mContext;
    protected PopupWindow mPopupWindow;
    protected View mPopContentView;

    private boolean outsideCancel = true;
    private boolean keyBackCancel = true;
    private boolean backPressedCancel = true;
    private boolean dismissing;
    private PopupWindow.OnDismissListener onDismissListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopContentView = LayoutInflater.from(context).inflate(getContentView(), null);
        mPopupWindow = new BackAwarePopupWindow(mPopContentView);
        onViewCreated();
    }

    protected abstract int getContentView();

    protected abstract void onViewCreated();

    protected abstract Animation getEnterAnimation();

    protected abstract Animation getExitAnimation();

    protected View findViewById(int id) {
        return mPopContentView.findViewById(id);
    }

    /** Subclasses' own click handling; the base has none. */
    @Override
    public void onClick(View v) {
    }

    /** Applies the stored settings to the current window. */
    private void applySettings() {
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getX() >= v.getWidth()
                        || event.getY() < 0 || event.getY() >= v.getHeight()));
                if (outside) {
                    if (outsideCancel) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                setDim(false);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /** Darkens the screen behind a shown popup. */
    private void setDim(boolean dim) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = dim ? 0.6f : 1f;
            window.setAttributes(lp);
        }
    }

    private void startEnterAnimation() {
        Animation anim = getEnterAnimation();
        if (anim != null) {
            mPopContentView.startAnimation(anim);
        }
    }

    /** Shows the popup over the whole window of the anchor. */
    public void show(final View anchor) {
        if (mPopupWindow.isShowing()) {
            return;
        }
        if (anchor.getWindowToken() == null) {
            // Not attached yet (called while the screen is being built): show once it is.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    if (anchor.getWindowToken() != null) {
                        show(anchor);
                    }
                }
            });
            return;
        }
        applySettings();
        dismissing = false;
        // Bottom sheets slide in: they span the width at the bottom. Prompts are centred.
        boolean bottom = getEnterAnimation() instanceof TranslateAnimation;
        if (mPopupWindow instanceof BackAwarePopupWindow) {
            mPopupWindow.setWidth(bottom ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f));
        }
        mPopupWindow.showAtLocation(anchor, bottom ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
        setDim(true);
        startEnterAnimation();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow.isShowing()) {
            return;
        }
        applySettings();
        dismissing = false;
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        startEnterAnimation();
    }

    /** Plays the exit animation, then closes the window. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        final PopupWindow window = mPopupWindow;
        Animation anim = getExitAnimation();
        long delay = 0;
        if (anim != null) {
            mPopContentView.startAnimation(anim);
            delay = anim.getDuration();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopContentView.clearAnimation();
                if (window instanceof BackAwarePopupWindow) {
                    ((BackAwarePopupWindow) window).dismissNow();
                } else {
                    window.dismiss();
                }
                dismissing = false;
            }
        }, delay);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOutsideCancel(boolean cancel) {
        outsideCancel = cancel;
    }

    public void setKeyBackCancel(boolean cancel) {
        keyBackCancel = cancel;
    }

    public void setBackPressedCancel(boolean cancel) {
        backPressedCancel = cancel;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * The window built by the base. The platform closes a focusable popup on the back key (and on
     * outside touches) through dismiss(); those closes are honoured only as the settings allow.
     */
    private class BackAwarePopupWindow extends PopupWindow {
        BackAwarePopupWindow(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        void dismissNow() {
            super.dismiss();
        }

        @Override
        public void dismiss() {
            // Reached by the back key (outside touches are handled by the touch interceptor).
            if (keyBackCancel && backPressedCancel) {
                BasePopupWindow.this.dismiss();
            }
        }
    }
}
