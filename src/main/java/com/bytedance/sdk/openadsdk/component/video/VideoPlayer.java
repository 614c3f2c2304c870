package com.bytedance.sdk.openadsdk.component.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.media.video.base.play.listener.VideoListener;
import com.bykv.vk.openvk.nb.nb.media.player.MediaPlayerImpl;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;
import com.bytedance.sdk.openadsdk.component.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.VideoPlayInfo;
import com.bytedance.sdk.openadsdk.report.video.CacheEntry;

import java.io.File;

/**
 * Plays an ad's video in a container (VideoPlayerController holds one): the SDK's MediaPlayerImpl
 * draws on a TextureView laid over the container and is fed from the video's cached file when
 * there is one, else from its address. It measures the play (prepare, first frame, buffering,
 * played time) for the play reports.
 */
public class VideoPlayer {

    /** Where the play stands. */
    public static class Controller {
        private boolean loaded;
        private boolean prepared;
        private boolean playing;

        /** A source was handed to the player and the play was not released. */
        public boolean isLoaded() {
            return loaded;
        }

        public boolean isPrepared() {
            return prepared;
        }

        public boolean isPlaying() {
            return playing;
        }
    }

    private final Controller controller = new Controller();
    private final MediaPlayerImpl player = new MediaPlayerImpl();
    private final AdModel adModel;
    private final TextureView view;
    private VideoListener listener;
    private Surface surface;
    private boolean startWhenPrepared;
    private boolean completed;
    private boolean fromCache;
    private long startPosition;
    private long loadStartedAt;
    private long prepareTime;
    private long startedAt;
    private long firstFrameTime;
    private long playingSince;
    private long playedTime;
    private long bufferingSince;
    private long bufferTime;
    private int bufferCount;
    private int errorCount;
    private String failReason;

    public VideoPlayer(Context context, FrameLayout container, AdModel adModel) {
        this.adModel = adModel;
        view = new TextureView(context);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                Surface old = surface;
                surface = new Surface(texture);
                player.setSurface(surface);
                if (old != null) {
                    old.release();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(p -> {
            controller.prepared = true;
            prepareTime = SystemClock.elapsedRealtime() - loadStartedAt;
            try {
                if (startPosition > 0) {
                    player.seekTo(startPosition, 0);
                }
            } catch (Throwable ignored) {
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((p, what, extra) -> {
            long now = SystemClock.elapsedRealtime();
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameTime == 0) {
                firstFrameTime = now - startedAt;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferCount++;
                bufferingSince = now;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && bufferingSince > 0) {
                bufferTime += now - bufferingSince;
                bufferingSince = 0;
            }
            return false;
        });
        player.setOnCompletionListener(p -> {
            pauseClock();
            completed = true;
            if (listener != null) {
                listener.onVideoComplete();
            }
        });
        player.setOnErrorListener((p, what, extra) -> {
            pauseClock();
            errorCount++;
            failReason = what + "," + extra;
            if (listener != null) {
                listener.onVideoError(what, extra);
            }
            return true;
        });
    }

    public Controller getController() {
        return controller;
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the source (its cached file when it is there, else its address) and prepares it; the
     * play starts once prepared when the source says so. False when the player refuses the source.
     */
    public boolean play(MediaSource2 source) {
        startPosition = source.getStartPosition();
        startWhenPrepared = source.isAutoStart();
        loadStartedAt = SystemClock.elapsedRealtime();
        try {
            fromCache = source.isCacheEnabled() && new File(source.getCacheDir(), source.getFileName()).isFile();
            if (fromCache) {
                player.setDataSource(source);
            } else {
                player.setDataSource(source.getUrl());
            }
            player.prepareAsync();
            controller.loaded = true;
            return true;
        } catch (Throwable e) {
            errorCount++;
            failReason = String.valueOf(e.getMessage());
            return false;
        }
    }

    /** Starts or goes on playing; before the video is prepared, the play starts once it is. */
    public void start() {
        if (!controller.prepared) {
            startWhenPrepared = true;
            return;
        }
        try {
            player.start();
            if (startedAt == 0) {
                startedAt = SystemClock.elapsedRealtime();
            }
            completed = false;
            controller.playing = true;
            playingSince = SystemClock.elapsedRealtime();
        } catch (Throwable ignored) {
        }
    }

    /** Goes on playing after a stop. */
    public void resume() {
        if (controller.loaded && !controller.playing) {
            start();
        }
    }

    public void stop() {
        startWhenPrepared = false;
        try {
            player.pause();
        } catch (Throwable ignored) {
        }
        pauseClock();
    }

    public void release() {
        pauseClock();
        controller.loaded = false;
        controller.prepared = false;
        try {
            player.release();
        } catch (Throwable ignored) {
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The volume of both channels (0 to 1). */
    public boolean setVolume(float volume) {
        player.mediaPlayer.setVolume(volume, volume);
        return true;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /** The time spent playing so far (ms). */
    public long getPlayedTime() {
        return controller.playing ? playedTime + SystemClock.elapsedRealtime() - playingSince : playedTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    /** What the play measured so far (start type 1: from the cached file). */
    public VideoPlayInfo getPlayInfo() {
        VideoPlayInfo info = new VideoPlayInfo(adModel == null ? null : adModel.getVideoInfo(), fromCache ? 1 : 0,
                prepareTime, prepareTime, firstFrameTime, bufferTime, bufferCount, errorCount, getPlayedTime());
        info.failed = failReason != null;
        info.failReason = failReason;
        return info;
    }

    /** Reports the play with what it measured (the report carries the position; the action has no reader in the tree). */
    public void sendPlayEvent(CacheEntry.Params params) {
        AdEventReporter.reportVideoEnd(adModel, (int) params.getCurrentPosition(), params.getPlayInfo());
    }

    private void pauseClock() {
        if (controller.playing) {
            playedTime += SystemClock.elapsedRealtime() - playingSince;
            controller.playing = false;
        }
    }
}
