package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

/**
 * A video view a template page creates through its bridge: it plays its campaign's video
 * (videoUrl) and answers the page's play, pause, resume, stop and mute calls. The page's show
 * options (time, mute and close buttons, orientation, progress bar) are kept as it sets them.
 * getMute is 1 while muted, else 2.
 */
public class AnythinkBTVideoView extends BTBaseView {
    public VideoView videoView;
    public MediaPlayer player;
    public int showMute;
    public int showTime;
    public int showClose;
    public int orientation;
    public int progressBarState;
    public boolean muted;

    public AnythinkBTVideoView(Context context) {
        super(context);
    }

    public void setShowMute(int showMute) {
        this.showMute = showMute;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setShowClose(int showClose) {
        this.showClose = showClose;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setProgressBarState(int progressBarState) {
        this.progressBarState = progressBarState;
    }

    /** Prepares its campaign's video; nothing without one. */
    public void preLoadData() {
        if (campaign == null || TextUtils.isEmpty(campaign.videoUrl)) return;
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    player = mediaPlayer;
                    applyVolume();
                }
            });
        }
        videoView.setVideoURI(Uri.parse(campaign.videoUrl));
    }

    public int getMute() {
        return muted ? 1 : 2;
    }

    public boolean playMute() {
        muted = true;
        return applyVolume();
    }

    public boolean playUnMute() {
        muted = false;
        return applyVolume();
    }

    private boolean applyVolume() {
        if (player == null) return false;
        try {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void play() {
        if (videoView != null) videoView.start();
    }

    public void pause() {
        if (videoView != null) videoView.pause();
    }

    public void resume() {
        if (videoView != null) videoView.start();
    }

    public void stop() {
        if (videoView != null) videoView.stopPlayback();
    }

    /** The container's JS video module: 1 play, 2 pause, 3 stop (this part's own coding: no trace). */
    public void videoOperate(int operation) {
        if (operation == 1) {
            play();
        } else if (operation == 2) {
            pause();
        } else if (operation == 3) {
            stop();
        }
    }

    @Override
    public void onDestory() {
        stop();
        videoView = null;
        player = null;
        super.onDestory();
    }
}
