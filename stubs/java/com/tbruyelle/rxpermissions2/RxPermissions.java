// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served by any registry):
// asks the platform for permissions through the activity and reports its answer as an
// io.reactivex Observable. Only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    /**
     * One combined result: granted only when every permission is granted; the rationale flag is
     * set when the platform would explain one of the refused ones.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean allGranted = true;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (i > 0) names.append(", ");
            names.append(permissions[i]);
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(new Permission(names.toString(), allGranted, false));
        }
        PublishSubject<Permission> subject = PublishSubject.create();
        getFragment().request(permissions, subject);
        return subject;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
