/*
 * Shows a swipe overlay and an animated swipe guide on top of an ad, and removes them again, in
 * response to events from the feature host. Event 114 builds both views, and events 111 and 110
 * pause and resume the guide animation. Events 108, 112 and 115 tear both views down, and every
 * other event is ignored. Each handler swallows any Throwable, so failures here never reach the
 * host's dispatch loop.
 */
package com.belrenor.layout2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.SwipeOverlayView;
import com.belrenor.sdk.basead.ui.guidetoclickv2.SwipeG2CV2View;

import java.util.ArrayList;
import java.util.HashMap;

public final class SwipeGuideFeature extends BaseFeature {
    /**
     * Created on first attach and set back to null only when release finds it attached to a
     * parent.
     */
    public SwipeG2CV2View swipeView;
    public SwipeOverlayView overlayView;

    @Override
    public final void init(Context context, BaseAdData baseAdData, AdRequestInfo adRequestInfo, ViewGroup viewGroup, RelativeLayout relativeLayout, View view, int n, AdCallback adCallback) {
        // Adds nothing to the base initialisation; views are built later, when event 114 arrives.
        super.init(context, baseAdData, adRequestInfo, viewGroup, relativeLayout, view, n, adCallback);
    }

    @Override
    public final void handleEvent(int n, HashMap map) {
        switch (n) {
            case 114: {
                try {
                    this.attachSwipeViews();
                }
                catch (Throwable throwable) {
                }
                break;
            }
            case 111: {
                try {
                    if (this.swipeView != null) {
                        this.swipeView.pauseAnim();
                    }
                }
                catch (Throwable throwable) {
                }
                break;
            }
            case 110: {
                try {
                    if (this.swipeView != null) {
                        this.swipeView.resumeAnim();
                    }
                }
                catch (Throwable throwable) {
                }
                break;
            }
            case 108: 
            case 112: 
            case 115: {
                try {
                    this.releaseViews();
                }
                catch (Throwable throwable) {
                }
                break;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Returns without creating anything when adConfig, its extraInfo, context or group is missing.
     */
    public final void attachSwipeViews() {
        try {
            if (this.adConfig == null) {
                return;
            }
            AdSettings2 adSettings = this.adConfig.extraInfo;
            if (adSettings == null) {
                return;
            }
            if (this.context == null) {
                return;
            }
            if (this.group == null) {
                return;
            }
            int effectiveSwipeType = adSettings.swipeType;
            int swipeThreshold = adSettings.swipeThreshold;
            int effectiveClickArea = adSettings.endCardClickArea;
            // A swipeType outside 1 to 3 falls back to 1, and a threshold of zero or less becomes
            // 10. For example, swipeType 0 with threshold -5 runs as type 1 with threshold 10.
            if (effectiveSwipeType != 1 && effectiveSwipeType != 2 && effectiveSwipeType != 3) {
                effectiveSwipeType = 1;
            }
            if (swipeThreshold <= 0) {
                swipeThreshold = 10;
            }
            // The overlay is created only once. updateExcludeViews must run after overlayView is
            // assigned, because it returns early while the overlay is null.
            if (this.overlayView == null) {
                this.overlayView = new SwipeOverlayView(this.context);
                this.overlayView.setSwipeType(effectiveSwipeType);
                this.overlayView.setSwipeThreshold(swipeThreshold);
                this.updateExcludeViews();
                this.overlayView.setEndCardClickArea(effectiveClickArea);
                this.overlayView.setOnSwipeClickListener(new SwipeClickListener(this));
                this.overlayView.setOnCommonClickListener(new CommonClickListener(this));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The overlay fills the group except for a 25 dp top margin. It uses FrameLayout
                // params, so the group must accept them.
                layoutParams.topMargin = ResourceUtils.dpToPx(this.context, 25.0f);
                this.group.addView(this.overlayView, layoutParams);
            }
            if (this.swipeView == null) {
                this.swipeView = new SwipeG2CV2View(this.context);
                this.swipeView.setSwipeType(effectiveSwipeType);
                this.swipeView.initView(this.view, 0);
            }
            // The guide goes into the RelativeLayout when one was supplied, and otherwise inside
            // the overlay.
            if (this.layout != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                this.layout.addView(this.swipeView, layoutParams);
            } else if (this.overlayView != null) {
                this.overlayView.addView(this.swipeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        catch (Throwable throwable) {
            // empty catch block
        }
    }

    /**
     * Resolves each of the 15 resource names to a view inside group and passes the found views to
     * the overlay. A name whose id is 0 or whose view is absent is skipped, and an empty result is
     * passed as null.
     */
    public final void updateExcludeViews() {
        try {
            if (this.overlayView == null) {
                return;
            }
            if (this.group == null) {
                this.overlayView.setExcludeViews(null);
                return;
            }
            String[] strArray = new String[]{StringDecoder.decode(6445), StringDecoder.decode(6444), StringDecoder.decode(16986), StringDecoder.decode(50941), StringDecoder.decode(50942), StringDecoder.decode(50943), StringDecoder.decode(17003), StringDecoder.decode(44460), StringDecoder.decode(32590), StringDecoder.decode(50944), StringDecoder.decode(24414), StringDecoder.decode(44466), StringDecoder.decode(16425), StringDecoder.decode(16915), StringDecoder.decode(6459)};
            ArrayList<View> arrayList = new ArrayList<View>();
            for (String string : strArray) {
                View view;
                int n = ResourceUtils.getResId(this.context, string, StringDecoder.decode(745));
                if (n == 0 || (view = this.group.findViewById(n)) == null) continue;
                arrayList.add(view);
            }
            if (arrayList.isEmpty()) {
                this.overlayView.setExcludeViews(null);
            } else {
                this.overlayView.setExcludeViews(arrayList);
            }
        }
        catch (Throwable throwable) {
            // empty catch block
        }
    }

    /**
     * The two try blocks are separate, so a failure while releasing the guide still lets the
     * overlay's listeners be cleared and the overlay detached.
     */
    public final void releaseViews() {
        try {
            if (this.swipeView != null) {
                this.swipeView.release();
            }
            if (this.swipeView != null && this.swipeView.getParent() != null) {
                ((ViewGroup)this.swipeView.getParent()).removeView(this.swipeView);
                this.swipeView = null;
            }
        }
        catch (Throwable throwable) {
            // empty catch block
        }
        try {
            if (this.overlayView != null) {
                // The listeners are cleared before detaching, so the overlay no longer calls back
                // into this feature even if it is not attached to a parent.
                this.overlayView.setOnSwipeClickListener(null);
                this.overlayView.setOnCommonClickListener(null);
            }
            if (this.overlayView != null && this.overlayView.getParent() != null) {
                ((ViewGroup)this.overlayView.getParent()).removeView(this.overlayView);
                this.overlayView = null;
            }
        }
        catch (Throwable throwable) {
            // empty catch block
        }
    }

}
