/*
 * Wraps one Android MediaPlayer and forwards its events to a PlayerListener. A surface must come
 * first: setSurface marks it ready. setDataSource then resets the player, sets the source and
 * calls prepareAsync in a scheduler task, and onPrepared marks the player prepared so start,
 * position and duration work. The state field records the last lifecycle step and gates a progress
 * task that reports every 500 ms. With retries enabled by config, failures rebuild the player up
 * to three times, replaying the steps already reached, before MediaPlayer errors go to the
 * listener's onErrorEvent.
 */
package sg.bigo.ads.player;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.StringTable;

import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.threading.TaskScheduler;

public final class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Static, so one flag is shared by every VideoPlayer. createPlayer clears it and a successful
     * release sets it.
     */
    static final AtomicBoolean released = new AtomicBoolean(false);
    MediaPlayer player;
    PlayerListener listener;

    /**
     * 0 after release, 1 prepared, 2 playing, 3 paused, 4 stopped, 5 completed, as set by the
     * methods below.
     */
    int state = 0;
    final Runnable progressTask = new Runnable() {
        @Override
        public final void run() {
            if (listener != null) {
                listener.onProgress();
            }

            // Reschedules itself on queue 2 every 500 ms until paused, stopped or completed. start
            // cancels the task before posting it, so only one chain runs.
            if (state != 3 && state != 4 && state != 5) {
                TaskScheduler.postDelayed(2, progressTask, 500L);
            }

        }
    };
    boolean prepared;
    boolean surfaceReady;
    /**
     * Not reset by release or createPlayer, so onFirstStart fires once per VideoPlayer, even
     * across retries.
     */
    private boolean startedOnce = false;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Read once from config at construction. When false, handleError does nothing and shouldReport
     * is always true.
     */
    private boolean retryEnabled = false;
    String url;
    /**
     * Counts rebuilds done by handleError; it stops growing at 3.
     */
    int errorCount = 0;
    private long prepareStartMs;
    private Surface surface;

    public VideoPlayer() {
        this.retryEnabled = AdManager.instance.getConfig().isEnabled(3);
        this.createPlayer();
    }

    private boolean applyDataSource(String dataSource) {
        String tag = StringTable.get(63222);

        try {
            // Without a surface nothing is set, and the source is applied again only when
            // setDataSource is called again, as a retry does.
            if (!this.surfaceReady) {
                Logger2.logMessage(tag, StringTable.get(63223));
                return false;
            } else {
                // reset returns the player to the idle state that setDataSource requires, whether
                // the player is fresh or used before.
                this.player.reset();
                this.player.setDataSource(dataSource);
                return true;
            }
        } catch (Exception e) {
            Logger2.log(0, tag, StringTable.get(63224));
            if (this.listener != null) {
                // 1 and -1004 match MediaPlayer's MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO. The
                // listener hears them only once retries are used up or disabled, while reportError
                // always runs.
                if (this.shouldReport()) {
                    Logger2.logMessage(tag, StringTable.get(63225));
                    this.listener.onErrorEvent(1, -1004);
                }
                this.listener.reportError(9, Log.getStackTraceString(e), this.errorCount);
            }
            this.handleError(9);
            return false;
        }
    }

    private void createPlayer() {
        this.player = new MediaPlayer();
        released.set(false);
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnInfoListener(this);
        this.player.setOnPreparedListener(this);
        this.player.setOnVideoSizeChangedListener(this);
        this.player.setOnBufferingUpdateListener(this);
    }

    private boolean shouldReport() {
        // Example: with retries enabled, errorCount 1 gives false, so the error is retried; at
        // errorCount 3 it gives true.
        return !this.retryEnabled || this.errorCount >= 3;
    }

    private boolean prepare() {
        try {
            this.prepareStartMs = SystemClock.elapsedRealtime();
            // Returns at once; success arrives later through onPrepared and failure through
            // onError.
            this.player.prepareAsync();
            return true;
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.reportError(10, Log.getStackTraceString(e), this.errorCount);
            }

            this.handleError(10);
            Logger2.log(0, StringTable.get(63222), StringTable.get(63226));
            return false;
        }
    }

    public final void setSurface(Surface surface) {
        try {
            // Stored before the call, so a retry can reapply it even when this attempt throws;
            // surfaceReady is set only on success.
            this.surface = surface;
            this.player.setSurface(surface);
            this.surfaceReady = true;
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.reportError(12, Log.getStackTraceString(e), this.errorCount);
            }

            this.handleError(12);
            String message = StringTable.get(63227);
            Logger2.log(0, StringTable.get(63222), message);
        }

    }

    public final void setDataSource(final String dataSource) {
        // Null or empty sources are logged and ignored, and url keeps its old value.
        if (StringUtils2.isEmpty(dataSource)) {
            String message = StringTable.get(63228);
            Logger2.log(0, StringTable.get(63222), message);
        } else {
            // Kept so that a retry can set the same source on the rebuilt player.
            this.url = dataSource;
            // Applied on scheduler queue 1, and prepare runs only if the source was set.
            TaskScheduler.post(1, new Runnable() {
                @Override
                public final void run() {
                    if (applyDataSource(dataSource)) {
                        prepare();
                    }

                }
            });
        }
    }

    public final boolean start() {
        String tag = StringTable.get(63222);

        try {
            // Both flags are needed. A call made while already playing returns true without
            // callbacks and without restarting progress.
            if (this.prepared && this.surfaceReady) {
                if (this.player.isPlaying()) {
                    return true;
                } else {
                    this.player.start();
                    if (!this.startedOnce) {
                        this.startedOnce = true;
                        if (this.listener != null) {
                            this.listener.onFirstStart();
                        }
                    }

                    this.state = 2;
                    // Cancelling before posting means repeated starts leave a single progress
                    // chain.
                    TaskScheduler.cancel(this.progressTask);
                    TaskScheduler.post(2, this.progressTask);
                    if (this.listener != null) {
                        this.listener.onPlaying();
                    }

                    return true;
                }
            } else {
                Logger2.logMessage(tag, StringTable.get(63229));
                return false;
            }
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(3, Log.getStackTraceString(e), this.errorCount);
            }

            Logger2.log(1, tag, new StringBuilder(StringTable.get(63230)).append(e.getMessage()).toString());
            return false;
        }
    }

    public final boolean seekTo(int position) {
        try {
            this.player.seekTo(position);
            return true;
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(1, Log.getStackTraceString(e), this.errorCount);
            }

            String message = new StringBuilder(StringTable.get(63231)).append(e.getMessage()).toString();
            Logger2.log(1, StringTable.get(63222), message);
            return false;
        }
    }

    public final boolean setMuted(boolean muted) {
        try {
            if (!muted) {
                this.player.setVolume(1.0F, 1.0F);
            } else {
                this.player.setVolume(0.0F, 0.0F);
            }
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(14, Log.getStackTraceString(e), this.errorCount);
            }

            String message = new StringBuilder(StringTable.get(63232)).append(e.getMessage()).toString();
            Logger2.log(1, StringTable.get(63222), message);
        }

        // Returns the requested mute state even when setVolume threw.
        return muted;
    }

    public final void handleError(final int errorCode) {
        if (this.retryEnabled) {
            // Retries are used up: the listener gets the code with errorCount 3, and no rebuild
            // happens.
            if (this.errorCount >= 3) {
                if (this.listener != null) {
                    this.listener.reportError(errorCode, StringTable.get(63233), this.errorCount);
                }

            } else {
                ++this.errorCount;
                // Releases first, so the failed MediaPlayer is freed before createPlayer replaces
                // the reference; release also resets state and prepared.
                this.release();
                // Rebuild the player and replay the steps that the failed one had reached
                TaskScheduler.post(2, new Runnable() {
                    @Override
                    public final void run() {
                        createPlayer();
                        // Codes 9, 10 and 15, raised by source, prepare and playback failures,
                        // redo both surface and source. Code 12, raised by a surface failure,
                        // redoes only the surface. Any other code only gets a new player.
                        if (errorCode != 9 && errorCode != 10) {
                            if (errorCode == 12) {
                                setSurface(surface);
                            } else if (errorCode == 15) {
                                setSurface(surface);
                                setDataSource(url);
                            }

                        } else {
                            setSurface(surface);
                            setDataSource(url);
                        }
                    }
                });
            }
        }
    }

    public final boolean pause() {
        try {
            this.player.pause();
            TaskScheduler.cancel(this.progressTask);
            this.state = 3;
            if (this.listener != null) {
                this.listener.onPaused();
            }

            return true;
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(4, Log.getStackTraceString(e), this.errorCount);
            }

            String message = new StringBuilder(StringTable.get(63234)).append(e.getMessage()).toString();
            Logger2.log(1, StringTable.get(63222), message);
            return false;
        }
    }

    public final int getCurrentPosition() {
        String tag = StringTable.get(63222);
        int pos = 0;

        try {
            // Before onPrepared this logs and returns 0 instead of asking MediaPlayer.
            if (!this.prepared) {
                Logger2.log(0, tag, StringTable.get(63235));
            } else {
                pos = this.player.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(5, Log.getStackTraceString(e), this.errorCount);
            }

            Logger2.log(0, tag, StringTable.get(63236));
        }

        return pos;
    }

    public final boolean stop() {
        try {
            this.player.stop();
            TaskScheduler.cancel(this.progressTask);
            this.state = 4;
            return true;
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(6, Log.getStackTraceString(e), this.errorCount);
            }

            String message = new StringBuilder(StringTable.get(63237)).append(e.getMessage()).toString();
            Logger2.log(1, StringTable.get(63222), message);
            return false;
        }
    }

    public final void release() {
        try {
            // state and prepared are cleared below even if release throws, so start refuses to run
            // until a new preparation finishes.
            this.player.release();
            released.set(true);
            TaskScheduler.cancel(this.progressTask);
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(7, Log.getStackTraceString(e), this.errorCount);
            }

            Logger2.log(0, StringTable.get(63222), StringTable.get(63238));
        }

        this.state = 0;
        this.prepared = false;
    }

    public final int getDuration() {
        String tag = StringTable.get(63222);
        int duration = 0;

        try {
            if (!this.prepared) {
                Logger2.log(0, tag, StringTable.get(63239));
            } else {
                duration = this.player.getDuration();
            }
        } catch (IllegalStateException e) {
            if (this.listener != null) {
                this.listener.reportError(8, Log.getStackTraceString(e), this.errorCount);
            }

            Logger2.log(0, tag, StringTable.get(63240));
        }

        return duration;
    }

    /**
     * Once set, onPrepared ignores preparations that finish afterwards and leaves prepared false,
     * so start returns false.
     */
    public final void cancel() {
        this.cancelled.set(true);
    }

    /**
     * @param mediaPlayer media player instance
     * @param percent     buffer percentage (0~100)
     */
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        TaskScheduler.cancel(this.progressTask);
        if (this.listener != null) {
            // state becomes 5 only when a listener is attached; progress stops either way.
            this.state = 5;
            this.listener.onCompleted();
        }

    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // While retries remain, the error is retried as code 15 instead of reported. Returning
        // true tells MediaPlayer it was handled, so onCompletion is not called, and progress
        // updates stop.
        if (this.shouldReport() && this.listener != null) {
            return this.listener.onErrorEvent(what, extra);
        } else {
            TaskScheduler.cancel(this.progressTask);
            this.handleError(15);
            return true;
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns false without a listener, which tells MediaPlayer the info was not handled.
        return this.listener != null ? this.listener.onInfoEvent(what) : false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        String tag = StringTable.get(63222);
        // Without a surface or after cancel, the preparation is ignored and prepared stays false,
        // so start and the getters refuse to run.
        if (!this.surfaceReady) {
            Logger2.logMessage(tag, StringTable.get(63241));

        } else if (this.cancelled.get()) {
            Logger2.logMessage(tag, StringTable.get(63242));

        } else {
            this.state = 1;
            this.prepared = true;
            SystemClock.elapsedRealtime();
            if (this.listener != null) {
                // errorCount tells the listener how many rebuilds came before this ready player.
                this.listener.onPlayerReady(mp, this.errorCount);
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (this.listener != null) {
            // Width and height are not passed on.
            this.listener.onVideoSizeChanged2();
        }
    }

    /**
     * Callbacks for player events and errors. In reportError, the code identifies the failing call
     * and errorCount is the rebuild count at that moment.
     */
    public interface PlayerListener {
        void reportError(int errorCode, String message, int errorCount);

        void onPlayerReady(MediaPlayer player, int errorCount);

        boolean onInfoEvent(int what);

        boolean onErrorEvent(int what, int extra);

        void onPlaying();

        void onPaused();

        void onProgress();

        void onCompleted();

        void onVideoSizeChanged2();

        void onFirstStart();
    }
}
