// Stand-in for TakePhoto (org.devio.takephoto, not served by any registry):
// picking a photo is left to the platform's picker or camera; the result is handed on.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    /** Opens the platform's image picker. */
    void onPickFromGallery();

    /** Opens the camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    void onSaveInstanceState(Bundle outState);

    /** To be called from the activity's onActivityResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
