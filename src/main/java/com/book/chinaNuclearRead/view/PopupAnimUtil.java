/*
 * Each getter builds a fresh Animation of DURATION (250 ms) on every call, so no instance is
 * shared between popups. The scale pair pivots on the view's centre, and the translate pair moves
 * along Y only, in multiples of the view's own height.
 */
package com.book.chinaNuclearRead.view;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Default enter and exit animations of the popups, built in code: a scale from the centre for
 * centred prompts and a slide from the bottom for bottom sheets.
 */
public class PopupAnimUtil {
    private static final long DURATION = 250;

    public static Animation getDefScaleEnterAnim() {
        // Grows from zero to full size on both axes, around the point half way across and half way
        // down the view.
        Animation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animation getDefScaleExitAnim() {
        Animation anim = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animation getDefTranslateEnterAnim() {
        // Starts one full own height below the view's place (Y delta 1f) and ends at it.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(DURATION);
        return anim;
    }

    public static Animation getDefTranslateExitAnim() {
        // Mirror of the enter slide: it moves from the view's place down by one own height.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(DURATION);
        return anim;
    }
}
