package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.countdown.RewardContext;
import com.bytedance.sdk.openadsdk.core.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.tracker.click.impl.ClickTrackerFactory;

/**
 * The click on one ad of a rendered template (core.template.config.TouchTrackingView): the gesture goes to the
 * tracker as the click's record, then the ad opens (its deep link, else its landing page).
 */
public class ClickHandler {

    /** Makes the handler of a click on an ad of the screen (RewardContext.clickHandlerFactory). */
    public interface Factory {
        ClickHandler create(RewardContext context, AdModel ad);

        Factory DEFAULT = (context, ad) -> new ClickHandler(context.context, ad, context.eventTag);
    }

    private final Context context;
    private final AdModel ad;
    private final String tag;
    private ClickTrackerFactory.ClickTracker tracker;

    public ClickHandler(Context context, AdModel ad, String tag) {
        this.context = context;
        this.ad = ad;
        this.tag = tag;
    }

    public void setTracker(ClickTrackerFactory.ClickTracker tracker) {
        this.tracker = tracker;
    }

    public void handleClick(View view, float downX, float downY, float upX, float upY,
                            SparseArray<TouchSample> samples, boolean isClick) {
        ClickInfo click = new ClickInfo.Builder()
                .setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY)
                .setTouchSamples(samples)
                .setValidClick(isClick)
                .build();
        if (tracker != null) {
            tracker.onClick(ad, click);
        }
        if (!AdClickHandler.tryOpenDeepLink(context, ad, ad.getAdType(), tag, false, null)
                && ad.getLandingInfo() != null) {
            AdClickHandler.openLandingUrl(context, ad, ad.getAdType(), null, null, tag, false,
                    ad.getLandingInfo().getUrl());
        }
    }
}
