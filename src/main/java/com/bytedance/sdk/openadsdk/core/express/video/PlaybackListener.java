package com.bytedance.sdk.openadsdk.core.express.video;

/** The playback listener a playable ad's template engine is given (VideoTemplate.configureVideoView); nothing calls it yet. */
public class PlaybackListener {
}
