package com.kwai.network.core;

/**
 * A player with the listeners MediaPlayerWrapper sets on it, the data source it plays and the
 * cache settings VideoPlayerFactory gives it; ExoMediaPlayer does the playing.
 */
public abstract class DefaultPlayer implements PlayerFactory.Player {
    public InfoListener infoListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;
    public WarningListener warningListener;
    public PreparedListener preparedListener;
    public VideoSizeListener videoSizeListener;
    public TimedTextListener timedTextListener;
    /** What to play (set through MediaPlayerWrapper.setDataSource). */
    public ResultListener dataSource;
    /** The cache settings the factory made this player with. */
    public ResultListener resultListener;

    public final void notifyPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    public final void notifyVideoSizeChanged(int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
    }

    public final boolean notifyError(int what, int extra) {
        return errorListener != null && errorListener.onError(this, what, extra);
    }
}
