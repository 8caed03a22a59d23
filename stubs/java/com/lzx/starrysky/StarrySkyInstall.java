// Stand-in for StarrySky 2.x (an audio player library not served by any registry): the set-up
// builder returned by StarrySky.init.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.imageloader.ImageLoaderStrategy;

public class StarrySkyInstall {
    private final Application application;
    private boolean notificationSwitch;
    private int notificationType;
    private GlobalPlaybackStageListener globalPlaybackStageListener;
    private NotificationConfig notificationConfig;
    private ImageLoaderStrategy imageLoader;

    StarrySkyInstall(Application application) {
        this.application = application;
    }

    public StarrySkyInstall setNotificationSwitch(boolean notificationSwitch) {
        this.notificationSwitch = notificationSwitch;
        return this;
    }

    public StarrySkyInstall setNotificationType(int notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public StarrySkyInstall setGlobalPlaybackStageListener(GlobalPlaybackStageListener listener) {
        this.globalPlaybackStageListener = listener;
        return this;
    }

    public StarrySkyInstall setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
        return this;
    }

    public StarrySkyInstall setImageLoader(ImageLoaderStrategy imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void apply() {
    }

    GlobalPlaybackStageListener getGlobalPlaybackStageListener() {
        return globalPlaybackStageListener;
    }
}
