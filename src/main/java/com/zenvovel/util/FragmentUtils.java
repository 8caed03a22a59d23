package com.zenvovel.util;

import androidx.fragment.app.Fragment;

/**
 * Fragment helpers of the reader panels; hands on to utilcode's FragmentUtils.
 */
public class FragmentUtils {

    /**
     * Hides the fragment (the panel that hosts the caller); nothing when there is none.
     */
    public static void hide(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        com.blankj.utilcode.util.FragmentUtils.hide(fragment);
    }
}
