// Stand-in for StarrySky 2.x (an audio player library not served by any registry): the player
// control returned by StarrySky.with(). It keeps the playlist, the current index and whether it
// is playing, and reports PLAYING, PAUSE and SWITCH to the global listener as play, pause and
// track changes happen. No sound.
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

import java.util.ArrayList;
import java.util.List;

public class PlayerControl {
    private final List<SongInfo> playList = new ArrayList<>();
    private int nowPlayingIndex = -1;
    private boolean playing;

    PlayerControl() {
    }

    /** Takes the list and plays the track at index. */
    public void playMusic(List<SongInfo> songInfos, int index) {
        playList.clear();
        if (songInfos != null) {
            playList.addAll(songInfos);
        }
        playMusicByIndex(index);
    }

    /** Plays the track at index of the current list. */
    public void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        boolean switched = nowPlayingIndex != -1 && nowPlayingIndex != index;
        nowPlayingIndex = index;
        if (switched) {
            notifyStage(PlaybackStage.SWITCH);
        }
        playing = true;
        notifyStage(PlaybackStage.PLAYING);
    }

    public void skipToNext() {
        if (nowPlayingIndex + 1 < playList.size()) {
            playMusicByIndex(nowPlayingIndex + 1);
        }
    }

    public void skipToPrevious() {
        if (nowPlayingIndex > 0) {
            playMusicByIndex(nowPlayingIndex - 1);
        }
    }

    public void pauseMusic() {
        if (playing) {
            playing = false;
            notifyStage(PlaybackStage.PAUSE);
        }
    }

    public void restoreMusic() {
        if (!playing && getNowPlayingSongInfo() != null) {
            playing = true;
            notifyStage(PlaybackStage.PLAYING);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public int getNowPlayingIndex() {
        return nowPlayingIndex;
    }

    public SongInfo getNowPlayingSongInfo() {
        if (nowPlayingIndex < 0 || nowPlayingIndex >= playList.size()) {
            return null;
        }
        return playList.get(nowPlayingIndex);
    }

    private void notifyStage(String stage) {
        GlobalPlaybackStageListener listener = StarrySky.getGlobalPlaybackStageListener();
        if (listener != null) {
            listener.onPlaybackStageChange(new PlaybackStage(stage));
        }
    }
}
