package com.belrenor.endcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrenor.animation.AnimationEvent;
import com.belrenor.expressad.video.module.AnythinkClickCTAView;
import com.belrenor.model2.Campaign3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video ad's CTA bar: its rendered layout goes in the bar's container; its views are looked up
 * by hidden names, so a layout without them leaves the bar taking no clicks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CtaBarTest {
    @Test
    public void renderedLayoutGoesInAndABarWithoutItsViewsTakesNoClicks() {
        Context context = RuntimeEnvironment.getApplication();
        AnythinkClickCTAView bar = new AnythinkClickCTAView(context);
        FrameLayout container = new FrameLayout(context);
        bar.addView(container);
        bar.campaign = new Campaign3();
        bar.campaign.isVideo = true;
        AnimationEvent event = new AnimationEvent();
        event.view = new LinearLayout(context);

        new CtaClickBinder(bar, container).onResult(event);
        new CtaClickBinder(bar, container).onError(3);

        assertSame(event.view, container.getChildAt(0));
        assertFalse(bar.viewsFound);
        assertNull(bar.ctaTextView);
        assertFalse(bar.hasOnClickListeners());
    }
}
