// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served by any registry):
// headless fragment through which the platform is asked for permissions and answers.
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    private PublishSubject<Permission> pending;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, PublishSubject<Permission> subject) {
        pending = subject;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PublishSubject<Permission> subject = pending;
        pending = null;
        boolean granted = permissions.length > 0;
        boolean rationale = false;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (i > 0) names.append(", ");
            names.append(permissions[i]);
            boolean ok = i < grantResults.length && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            if (!ok) {
                granted = false;
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rationale = true;
                }
            }
        }
        subject.onNext(new Permission(names.toString(), granted, rationale));
        subject.onComplete();
    }
}
