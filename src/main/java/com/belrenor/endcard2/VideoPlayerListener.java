package com.belrenor.endcard2;

import com.belrenor.sdk.basead.ui.simpleview.SimplePlayer;

/** Hears the video end card's player: it marks the end card's video as started. */
public final class VideoPlayerListener implements SimplePlayer.SimplePlayerViewListener {
    public final VideoEndCardController owner;

    public VideoPlayerListener(VideoEndCardController owner) {
        this.owner = owner;
    }

    @Override
    public final void onVideoStart() {
        owner.videoStarted = true;
    }
}
