/*
 * Adapts a PlayerFactory.Player obtained through ServiceManager to the VideoPlayer interface. With
 * no registered factory, player stays null, a warning is logged, and every method then does
 * nothing or returns 0, 0L or false. Listener setters wrap VideoPlayer callbacks in lambdas stored
 * on the player as a BaseAdTask, and the private handle methods pass events back with this wrapper
 * in place of the raw player. Completion handling also drives looping by seeking to 0 and starting
 * again.
 */
package com.kwai.network.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.IOException;

public final class MediaPlayerWrapper implements VideoPlayer {
    /**
     * Looked up once per instance during field initialization, before the constructor body reads
     * it.
     */
    public final PlayerFactory playerFactory = ServiceManager.get(PlayerFactory.class);
    /**
     * Null when no factory was found; every public method checks it before delegating.
     */
    public PlayerFactory.Player player;

    /**
     * The context is used only to create the player.
     */
    public MediaPlayerWrapper(Context context) {
        PlayerFactory factory = this.playerFactory;
        if (factory != null) {
            this.player = factory.createPlayer(context);
        } else {
            // Both the tag and the message come from StringDecoder; the constructor does not throw
            // when the factory is missing.
            Logger4.logWarn(StringDecoder.decrypt(81282), StringDecoder.decrypt(81283));
        }
    }

    private void handleInfo(VideoPlayer.InfoListener listener, PlayerFactory.Player source, int value) {
    }

    private void handleCompletion(VideoPlayer.CompletionListener listener, PlayerFactory.Player source) {
        // The listener must be a PlayerCompletionHandler; the cast throws for any other
        // CompletionListener.
        PlayerCompletionHandler handler = (PlayerCompletionHandler) listener;
        // Counts completions on the handler, then reports state 4 to its state listener when one
        // is set.
        handler.completionCount++;
        PlaybackStateListener stateListener = handler.stateListener;
        if (stateListener != null) {
            stateListener.onStateChanged(4);
        }
        // restart from the beginning when looping
        if (handler.looping) {
            // Goes through this wrapper's own seekTo and start, which delegate to the same player.
            seekTo(0L);
            start();
        }
    }

    private void handlePrepared(VideoPlayer.PreparedListener listener, PlayerFactory.Player source) {
        // Passes this wrapper, not the raw player, so listeners only see the VideoPlayer side.
        listener.onPrepared(this);
    }

    private void handleVideoSizeChanged(VideoPlayer.VideoSizeListener listener, PlayerFactory.Player source, int i10, int i11, int i12, int i13) {
        // Only the first two size values reach the listener; the last two are dropped.
        listener.onVideoSizeChanged(this, i10, i11);
    }

    private boolean handleError(VideoPlayer.ErrorListener listener, PlayerFactory.Player source, int i10, int i11) {
        return false;
    }

    private boolean handleWarning(VideoPlayer.WarningListener listener, PlayerFactory.Player source, int i10, int i11) {
        return false;
    }

    @Override
    public void setVolume(float f10, float f11) {
        PlayerFactory.Player currentPlayer = this.player;
        // Volume and the other void controls do nothing when there is no player.
        if (currentPlayer != null) {
            currentPlayer.setVolume(f10, f11);
        }
    }

    @Override
    public void seekTo(long j10) {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.seekTo(j10);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setSurface(surface);
        }
    }

    @Override
    public void setInfoListener(final VideoPlayer.InfoListener listener) {
        // Each setter overwrites one listener field on the player, so calling a setter again
        // replaces the earlier wrapper.
        PlayerFactory.Player currentPlayer = this.player;
        // The setters cast to BaseAdTask; any other Player type throws ClassCastException.
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).readyListener = (source, value) -> handleInfo(listener, source, value);
        }
    }

    @Override
    public void setCompletionListener(final VideoPlayer.CompletionListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        // Completion events arrive through the player's completeListener field.
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).completeListener = source -> handleCompletion(listener, source);
        }
    }

    @Override
    public void setErrorListener(final VideoPlayer.ErrorListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        // Errors arrive through errorListener, and warnings through failureListener.
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).errorListener = (source, i10, i11) -> handleError(listener, source, i10, i11);
        }
    }

    @Override
    public void setWarningListener(final VideoPlayer.WarningListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).failureListener = (source, i10, i11) -> handleWarning(listener, source, i10, i11);
        }
    }

    @Override
    public void setPreparedListener(final VideoPlayer.PreparedListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        // Prepared events arrive through the player's startListener field.
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).startListener = source -> handlePrepared(listener, source);
        }
    }

    @Override
    public void setVideoSizeListener(final VideoPlayer.VideoSizeListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        // The size callback is stored in the field clickListener.
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).clickListener = (source, i10, i11, i12, i13) -> handleVideoSizeChanged(listener, source, i10, i11, i12, i13);
        }
    }

    @Override
    public void setTimedTextListener(VideoPlayer.TimedTextListener listener) {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            ((BaseAdTask) currentPlayer).closeListener = new PlayerFactory.Player.TimedTextListener() {
            };
        }
    }

    @Override
    public void setDataSource(String source, String key) {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            try {
                // nothing in this block throws IOException; the handler below is kept as it is
                if (false) {
                    throw (IOException) null;
                }
                // The builder picks PLAIN mode when key is null or empty and KEYED otherwise, and
                // the resulting ResultListener replaces the player's config.
                ResultListener.Builder builder = new ResultListener.Builder();
                builder.source = source;
                builder.key = key;
                builder.mode = TextUtils.isEmpty(key) ? ResultListener.Mode.PLAIN : ResultListener.Mode.KEYED;
                ((BaseAdTask) currentPlayer).config = new ResultListener(builder);
            } catch (IOException e10) {
                Logger4.logError(e10);
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decrypt(30802));
                sb.append(e10);
                Logger4.logWarn(StringDecoder.decrypt(81282), sb.toString());
            }
        }
    }

    @Override
    public boolean isPlaying() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getVideoWidth();
        }
        // Width, height, duration and position all read 0 when there is no player.
        return 0;
    }

    @Override
    public void prepare() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.prepare();
        }
    }

    @Override
    public long getDuration() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getDuration();
        }
        return 0L;
    }

    @Override
    public int getVideoHeight() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public void release() {
        // Release delegates but keeps the player reference, so later calls still reach the
        // released player.
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    @Override
    public void start() {
        PlayerFactory.Player currentPlayer = this.player;
        if (currentPlayer != null) {
            // Also reached from handleCompletion when the handler is looping.
            currentPlayer.start();
        }
    }
}
