/*
 * Wraps one android.media.MediaPlayer, created in the constructor, behind the PlayerBase contract.
 * A nested EventListener receives every MediaPlayer callback and forwards it through a weak
 * reference to the wrapper's notify methods. A shared lock guards construction, release and
 * display attachment, and the released flag makes release run only once. The wrapper closes its
 * VideoDataSource on reset and release. It releases its Surface when the surface is replaced, on
 * release and in finalize.
 */
package com.bykv.vk.openvk.nb.nb.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.StringDecoder;
import com.bykv.vk.openvk.video.core.api.AppContextHolder;
import com.bykv.vk.openvk.video.core.api.PlaybackSpeed;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;
import com.bykv.vk.openvk.video.core.media.source.VideoDataSource;
import com.bykv.vk.openvk.video.core.media.source.tracking.SourceTracker;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MediaPlayerImpl extends PlayerBase {
    /**
     * Monitor for construction, release and setDisplay. setDataSource(MediaSource2) instead
     * synchronizes on the instance itself, so it is not serialized against these.
     */
    public final Object lock = new Object();
    public final MediaPlayer mediaPlayer;
    public final EventListener listener;
    /**
     * Set under lock by release; setDisplay checks it before touching the player.
     */
    public volatile boolean released;
    /**
     * Built by setDataSource(MediaSource2) and closed by releaseDataSource. It stays null when a
     * URL or file descriptor was used.
     */
    public VideoDataSource source;

    public Surface surface;

    /**
     * Order: create the player, install the reflected handler below API 28, set the music stream,
     * then register the listener.
     */
    public MediaPlayerImpl() {
        synchronized (lock) {
            mediaPlayer = new MediaPlayer();
        }
        setPlayerHandler(mediaPlayer);
        try {
            // A failure to set the stream type is ignored, so construction still completes.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Throwable ignore) {
        }
        // The listener must exist before attachListeners, which passes this one object to all
        // seven setters.
        listener = new EventListener(this);
        attachListeners();
    }

    /**
     * One object serves all seven MediaPlayer callbacks. Each callback catches any Throwable from
     * the wrapper, so exceptions never propagate back into MediaPlayer's callback dispatch.
     */
    public static class EventListener implements MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
        /**
         * Weak, so a wrapper that is no longer used can be collected while the native player still
         * holds this listener; each callback then finds null and does nothing.
         */
        public final WeakReference<MediaPlayerImpl> playerRef;

        public EventListener(MediaPlayerImpl player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            try {
                MediaPlayerImpl player = playerRef.get();
                if (player != null) {
                    player.notifyBufferingUpdate(percent);
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                MediaPlayerImpl player = playerRef.get();
                if (player != null) {
                    player.notifyCompletion();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                MediaPlayerImpl player = playerRef.get();
                // A collected wrapper or an exception returns false, which tells MediaPlayer the
                // error was not handled; MediaPlayer then goes on to call onCompletion.
                return player != null && player.notifyError(what, extra);
            } catch (Throwable ignored) {
            }
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            try {
                MediaPlayerImpl player = playerRef.get();
                return player != null && player.notifyInfo(what, extra);
            } catch (Throwable ignored) {
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            try {
                MediaPlayerImpl player = playerRef.get();
                if (player != null) {
                    player.notifyPrepared();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            try {
                MediaPlayerImpl player = playerRef.get();
                if (player != null) {
                    player.notifySeekComplete();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            try {
                MediaPlayerImpl player = playerRef.get();
                if (player != null) {
                    // MediaPlayer reports no sample aspect ratio, so a fixed 1 and 1 are passed.
                    player.notifyVideoSizeChanged(width, height,
                            1, 1);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void setLooping(boolean looping) throws Throwable {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeed speed) throws Throwable {
        // Reads the current params and changes only the speed, keeping the other settings.
        PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed.getSpeed());
        mediaPlayer.setPlaybackParams(params);
    }

    @Override
    public void setMuted(boolean val) throws Throwable {
        if (mediaPlayer == null) {
            return;
        }

        // true sets both channels to volume 0.0; false sets both to full volume, 1.0.
        if (val) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    public PlaybackParams getPlaybackParams() throws IllegalStateException {
        return mediaPlayer.getPlaybackParams();
    }

    @Override
    public void reset() throws Throwable {
        try {
            // A reset failure is ignored, so the data source is still closed and the listeners are
            // still re-registered.
            mediaPlayer.reset();
        } catch (Throwable ignored) {
        }
        releaseDataSource();
        // Clearing and then attaching again leaves the wrapper receiving callbacks after a reset.
        clearListeners();
        attachListeners();
    }

    @Override
    public void pause() throws Throwable {
        mediaPlayer.pause();
    }

    @Override
    public void release() throws Throwable {
        // A second call returns early, so the native player is released only once. released is set
        // before the surface and data source are freed.
        synchronized (lock) {
            if (released) {
                return;
            }
            mediaPlayer.release();
            released = true;
            releaseSurface();
            releaseDataSource();
            clearListeners();
            attachListeners();
        }
    }

    public final void attachListeners() {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) throws Throwable {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Releases any surface still held when the wrapper is collected.
        releaseSurface();
    }

    @Override
    public long getCurrentPosition() {
        // Any failure reading the position yields 0 instead of an exception.
        int position = 0;
        try {
            position = mediaPlayer.getCurrentPosition();
        } catch (Throwable ignored) {
        }
        return position;
    }

    @Override
    public void prepareAsync() {
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public int getVideoWidth() {
        int width = 0;
        if (mediaPlayer != null) {
            width = mediaPlayer.getVideoWidth();
        }
        return width;
    }

    @Override
    public long getDuration() {
        // As with the position, a failure gives 0; the int value widens to long.
        int duration = 0;
        try {
            duration = mediaPlayer.getDuration();
        } catch (Throwable ignored) {
        }
        return duration;
    }

    @Override
    public void seekTo(long msec, int mode) throws Throwable {
        // From API 26, mode chooses the seek behaviour: 0 is the previous sync frame, 1 the next
        // sync frame, 2 the closest sync frame, 3 the exact closest frame, and any other value a
        // plain seek. Below API 26, mode is ignored. msec is cast to int, so values above
        // Integer.MAX_VALUE wrap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (mode) {
                default:
                    mediaPlayer.seekTo((int) msec);
                    break;
                case 0:
                    mediaPlayer.seekTo((int) msec, MediaPlayer.SEEK_PREVIOUS_SYNC);
                    break;
                case 1:
                    mediaPlayer.seekTo((int) msec, MediaPlayer.SEEK_NEXT_SYNC);
                    break;
                case 2:
                    mediaPlayer.seekTo((int) msec, MediaPlayer.SEEK_CLOSEST_SYNC);
                    break;
                case 3:
                    mediaPlayer.seekTo((int) msec, MediaPlayer.SEEK_CLOSEST);
                    break;
            }
        } else {
            mediaPlayer.seekTo((int) msec);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) throws Throwable {
        synchronized (lock) {
            try {
                // Nothing is attached for a released player, a null holder, a holder without a
                // surface, or while the inherited enabled flag is false. Errors are swallowed.
                if (!released && surfaceHolder != null) {
                    Surface surface = surfaceHolder.getSurface();
                    if (surface != null && enabled) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public synchronized void setDataSource(MediaSource2 mediaSource) {
        source = VideoDataSource.create(AppContextHolder.getContext(), mediaSource);
        SourceTracker.track(mediaSource);
        mediaPlayer.setDataSource(source);
    }

    @Override
    public void setDataSource(String url) throws Throwable {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // When the scheme equals the decoded value, ignoring case, only the URI path is passed;
        // otherwise the raw string is used unchanged.
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(StringDecoder.decode(8056))) {
            mediaPlayer.setDataSource(uri.getPath());
            return;
        }
        mediaPlayer.setDataSource(url);
    }

    @Override
    public void start() throws Throwable {
        mediaPlayer.start();
    }

    /**
     * A close failure is ignored and the field is cleared anyway, so a second call does nothing.
     */
    public final void releaseDataSource() {
        if (source != null) {
            try {
                source.close();
            } catch (Throwable ignored) {
            }
            source = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // The old surface is released before the new one is stored, so the wrapper holds at most
        // one. Passing null releases the old surface and detaches output.
        releaseSurface();
        this.surface = surface;
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws Throwable {
        mediaPlayer.setDataSource(fd);
    }

    @Override
    public int getVideoHeight() {
        int height = 0;
        if (mediaPlayer != null) {
            height = mediaPlayer.getVideoHeight();
        }
        return height;
    }

    @Override
    public void stop() throws Throwable {
        mediaPlayer.stop();
    }

    // Below API 28, gives the player's internal handler a Handler through reflection.
    public final void setPlayerHandler(MediaPlayer player) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Classes, a field and a method are looked up by decoded names. Any lookup or
            // invocation failure is ignored, which leaves the player as it was created.
            Class<?> mplCls = Class.forName(StringDecoder.decode(67734));
            Class<?> hndCls = Class.forName(StringDecoder.decode(67735));
            Class<?> selCls = Class.forName(StringDecoder.decode(67736));
            Class<?> tskCls = Class.forName(StringDecoder.decode(67737));
            Object mhnd = hndCls.getConstructor(Context.class, mplCls, tskCls)
                    .newInstance(AppContextHolder.getContext(), null, null);

            Field bsmHnd = hndCls.getDeclaredField(StringDecoder.decode(11232));
            bsmHnd.setAccessible(true);
            try {
                bsmHnd.set(mhnd, new Handler());
            } catch (Throwable exc) {
                // If assigning the Handler fails, accessibility is restored and the method returns
                // before the setter is invoked on the player.
                bsmHnd.setAccessible(false);
                return;
            }
            bsmHnd.setAccessible(false);
            Method setHnd = player.getClass().getMethod(StringDecoder.decode(67738), hndCls, selCls);
            setHnd.invoke(player, mhnd, null);

        } catch (Throwable ignored) {}
    }

    public final void releaseSurface() {
        try {
            if (surface != null) {
                // Nulling the field after release makes later calls, including the one from
                // finalize, skip it.
                surface.release();
                surface = null;
            }
        } catch (Throwable ignored) {
        }
    }
}
