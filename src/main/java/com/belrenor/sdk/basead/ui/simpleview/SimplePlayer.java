package com.belrenor.sdk.basead.ui.simpleview;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The video end card's player (endcard2.VideoEndCardController): plays one video over Android's
 * VideoView and tells its listener when the video starts.
 */
public class SimplePlayer extends FrameLayout {

    /** Hears the player (endcard2.VideoPlayerListener). */
    public interface SimplePlayerViewListener {
        void onVideoStart();
    }

    public final VideoView videoView;
    public SimplePlayerViewListener listener;
    public boolean autoPlay;

    public SimplePlayer(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (autoPlay) {
                    videoView.start();
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }
            }
        });
    }

    /** Loads the video at url; with autoPlay it plays as soon as it is ready. An empty url loads nothing. */
    public void load(String url, boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoPath(url);
        }
    }

    public void setSimplePlayerViewListener(SimplePlayerViewListener listener) {
        this.listener = listener;
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }
}
