// Stand-in for StarrySky 2.x (an audio player library not served by any registry): a playback
// stage, "PLAYING", "PAUSE" or "SWITCH".
package com.lzx.starrysky.manager;

public class PlaybackStage {
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String SWITCH = "SWITCH";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
