package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.render.AdClickListener;

/**
 * The clear area over a landing page that takes the ad's clicks (precache.LandingPageState shows it once the page
 * failed, so the ad stays clickable). It is hidden until then.
 */
public class ClickAreaView extends View {
    public ClickAreaView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Binds the area to its ad's click listener (may be null until the screen sets one); the ad, tag and slot go with the listener. */
    public void bind(AdModel adModel, String tag, AdClickListener listener, boolean altSlot) {
        setClickListener(listener);
    }

    public void setClickListener(AdClickListener listener) {
        setOnClickListener(listener);
        setOnTouchListener(listener);
    }
}
