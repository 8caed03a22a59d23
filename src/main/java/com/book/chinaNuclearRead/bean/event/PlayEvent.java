package com.book.chinaNuclearRead.bean.event;

/**
 * EventBus message: audio playback started (true) or stopped (false).
 */
public class PlayEvent {
    private boolean playing;

    public PlayEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
