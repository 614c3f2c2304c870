package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

/**
 * A video view a template page makes through the BT component: it plays its campaign's video and answers the page's
 * play, pause, resume, stop and mute calls. The page's show options (time, mute and close buttons, orientation, progress
 * bar) are kept as it sets them. getMute is 1 while muted, else 2 (the code the page reads and sets; the tree gives no
 * values: the other SDK copy's bridge view uses the same).
 */
public class MBridgeBTVideoView extends BTBaseView {
    private VideoView videoView;
    private MediaPlayer player;
    private boolean muted;
    int showMute;
    int showTime;
    int showClose;
    int orientation;
    int progressBarState;

    public MBridgeBTVideoView(Context context) {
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

    /** Readies its campaign's video; nothing without one. */
    public void preLoadData() {
        if (campaign == null || TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
            return;
        }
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
        videoView.setVideoURI(Uri.parse(campaign.getVideoUrlEncode()));
    }

    public int getMute() {
        return muted ? 1 : 2;
    }

    /** Mutes the video; false while it has no player yet. */
    public boolean playMute() {
        muted = true;
        return applyVolume();
    }

    public boolean playUnMute() {
        muted = false;
        return applyVolume();
    }

    private boolean applyVolume() {
        if (player == null) {
            return false;
        }
        try {
            player.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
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
