package com.belrenor.endcard2;

/**
 * A tap on the video end card's video: it is logged as an end card click and counts as a click on
 * the end card's content view, the ad's view, as the red packet's open icon does.
 */
public final class VideoPlayerClickListener extends RedPacketOpenClickListener {
    public VideoPlayerClickListener(VideoEndCardController owner) {
        super(owner);
    }
}
