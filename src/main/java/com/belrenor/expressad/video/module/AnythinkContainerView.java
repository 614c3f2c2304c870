package com.belrenor.expressad.video.module;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * The reward container's end-card layer (ATTempContainer's JS container module): hidden while the
 * video plays, shown over it when the page asks for the end card; it keeps whether the reward was
 * earned.
 */
public class AnythinkContainerView extends FrameLayout {
    public boolean rewardStatus;

    public AnythinkContainerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    public void setRewardStatus(boolean rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    /** Shows the end card over the video after the given delay in milliseconds. */
    public void showEndcard(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setVisibility(VISIBLE);
            bringToFront();
        }, delay);
    }
}
