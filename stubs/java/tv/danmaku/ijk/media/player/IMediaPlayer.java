// Stand-in for ijkplayer's IMediaPlayer (not served by any registry): the members and listener
// interfaces the app calls.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    void seekTo(long msec);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
