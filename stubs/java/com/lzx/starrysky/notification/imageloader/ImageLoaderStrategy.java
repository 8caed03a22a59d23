// Stand-in for StarrySky 2.x (an audio player library not served by any registry): the app's
// image loader for notification covers.
package com.lzx.starrysky.notification.imageloader;

import android.content.Context;

public interface ImageLoaderStrategy {
    void loadImage(Context context, String url, ImageLoaderCallBack callBack);
}
