package com.bytedance.sdk.openadsdk.core.render;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;

/**
 * The ad's click listener: the screen that shows the ad gives one, and the landing page sets it on its click area
 * and its end card's button for clicks and touches (precache.LandingPageState). Its source of the video's progress
 * (a click report carries where the video stood: VideoPlayerController gives it).
 * <p>
 * Made over an ad's measurement data (the reward page's RewardWebController2), a click sends the data's click
 * trackers at the video's position and opens the address the data resolves under the listener's tag (its target
 * mode): a link the page handed over first (AdData.setPendingText), else the tagged creative's fallback.
 */
public abstract class AdClickListener implements View.OnClickListener, View.OnTouchListener {

    public interface VideoProgressProvider {
        long getVideoProgress();
    }

    private final String tag;
    private final AdData adData;
    private VideoProgressProvider videoCallback;

    public AdClickListener(String tag, AdData adData) {
        this.tag = tag;
        this.adData = adData;
    }

    public void setVideoCallback(VideoProgressProvider videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public void onClick(View view) {
        if (adData == null) {
            return;
        }
        adData.setTargetMode(tag);
        String url = adData.resolveText();
        // -1 when no video source is given.
        long position = videoCallback != null ? videoCallback.getVideoProgress() : -1L;
        if (adData.getMetaData() != null) {
            adData.getMetaData().sendClickTrackers(position);
        }
        if (view != null && !TextUtils.isEmpty(url)) {
            LandingPageUtils.openLandingPage(view.getContext(), url, null, tag, false);
        }
    }

    /** Touches are not consumed: the click follows them. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
