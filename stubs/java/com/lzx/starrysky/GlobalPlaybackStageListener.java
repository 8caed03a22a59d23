// Stand-in for StarrySky 2.x (an audio player library not served by any registry): the listener
// told of every playback stage change.
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface GlobalPlaybackStageListener {
    void onPlaybackStageChange(PlaybackStage playbackStage);
}
