// Stand-in for StarrySky 2.x (an audio player library not served by any registry). Playing sound
// is a device: this stand-in keeps the set-up, the playlist, the current index and the play
// state, and tells the GlobalPlaybackStageListener of each change; it plays no sound and posts
// no notification.
package com.lzx.starrysky;

import android.app.Application;

public class StarrySky {
    private static StarrySkyInstall install;
    private static PlayerControl playerControl = new PlayerControl();

    // A new application starts with an empty player.
    public static StarrySkyInstall init(Application application) {
        install = new StarrySkyInstall(application);
        playerControl = new PlayerControl();
        return install;
    }

    public static PlayerControl with() {
        return playerControl;
    }

    static GlobalPlaybackStageListener getGlobalPlaybackStageListener() {
        return install == null ? null : install.getGlobalPlaybackStageListener();
    }
}
