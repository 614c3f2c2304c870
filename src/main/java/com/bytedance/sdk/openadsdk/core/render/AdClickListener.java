package com.bytedance.sdk.openadsdk.core.render;

/**
 * The ad's click listener; here only its source of the video's progress (a click report carries
 * where the video stood: VideoPlayerController gives it).
 */
public class AdClickListener {

    public interface VideoProgressProvider {
        long getVideoProgress();
    }
}
