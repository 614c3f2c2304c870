package com.kwai.network.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * The surface a video presenter plays its model on (AdVideoPresenter binds it). Written from the
 * presenter's calls: once the surface is there, the controller's player gets it with the model's
 * video and starts when the model says so; the player's size changes go to playerListeners, the
 * first drawn frame to viewListeners. The loop options are kept for the player (its completion
 * listener names no callback, so nothing here restarts it).
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public final Listeners<VideoPlayer.VideoSizeListener> playerListeners = new Listeners<>();
    public final Listeners<ViewCallbacks> viewListeners = new Listeners<>();
    public final StartOptions startOptions = new StartOptions();
    public final LoopOptions loopOptions = new LoopOptions();
    public final ControllerHolder controllerHolder = new ControllerHolder();
    public AdVideoPresenter.VideoPageModel model;
    public StatusCallback dispatchEventService;
    public Logger2 logService;
    public boolean firstFrameShown;
    private Surface playerSurface;
    /**
     * How many times the looping video ran to its end (PlaybackDurationValue reads it):
     * plain; the player's completion callback names no method, so nothing counts a loop yet.
     */
    public long loopingCount;

    public long getLoopingCount() {
        return loopingCount;
    }

    public VideoTextureView(Context context) {
        super(context);
    }

    public void setDispatchEventService(StatusCallback dispatchEventService) {
        this.dispatchEventService = dispatchEventService;
    }

    public void setLogService(Logger2 logService) {
        this.logService = logService;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        PlayerController controller = controllerHolder.controller;
        if (controller == null || controller.videoPlayer == null || model == null) {
            return;
        }
        VideoPlayer player = controller.videoPlayer;
        playerSurface = new Surface(surface);
        player.setSurface(playerSurface);
        player.setVideoSizeListener((p, videoWidth, videoHeight) -> {
            for (VideoPlayer.VideoSizeListener listener : playerListeners.listeners) {
                listener.onVideoSizeChanged(p, videoWidth, videoHeight);
            }
        });
        player.setPreparedListener(p -> {
            if (startOptions.autoPlay) {
                p.start();
            }
        });
        player.setDataSource(TextUtils.isEmpty(model.videoUrl) ? model.playUrl : model.videoUrl, null);
        player.prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PlayerController controller = controllerHolder.controller;
        if (controller != null && controller.videoPlayer != null) {
            controller.videoPlayer.setSurface(null);
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        return true;
    }

    /** The first drawn frame takes the cover away. */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!firstFrameShown) {
            firstFrameShown = true;
            for (ViewCallbacks listener : viewListeners.listeners) {
                listener.hideCover();
            }
        }
    }

    public static class Listeners<L> {
        public final List<L> listeners = new ArrayList<>();
    }

    public static class StartOptions {
        public boolean autoPlay;
    }

    public static class LoopOptions {
        public boolean loop;
        public int durationMs;
    }

    public static class ControllerHolder {
        public PlayerController controller;
    }
}
