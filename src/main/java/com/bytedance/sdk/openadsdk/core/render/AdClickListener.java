package com.bytedance.sdk.openadsdk.core.render;

import android.view.View;

/**
 * The ad's click listener: the screen that shows the ad gives one, and the landing page sets it on its click area
 * and its end card's button for clicks and touches (precache.LandingPageState). Its source of the video's progress
 * (a click report carries where the video stood: VideoPlayerController gives it).
 */
public abstract class AdClickListener implements View.OnClickListener, View.OnTouchListener {

    public interface VideoProgressProvider {
        long getVideoProgress();
    }
}
