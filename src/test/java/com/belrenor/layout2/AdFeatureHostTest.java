package com.belrenor.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.basead.ui.SwipeOverlayView;
import com.belrenor.sdk.basead.ui.guidetoclickv2.SwipeG2CV2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's feature host: it picks its features from the ad's settings (sensor type 2 asks for
 * the swipe guide) and hands each player event to them; the swipe guide attaches its overlay and
 * hint to the container on event 114 and takes them away again on 115.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdFeatureHostTest {
    @Test
    public void swipeGuideComesWithSensorTypeTwoAndFollowsTheEvents() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        request.extraInfo.sensorType = 2;
        request.extraInfo.swipeType = 7;
        AdFeatureHost host = new AdFeatureHost(container, new AdData(), request, 1, null) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                return null;
            }
        };
        assertEquals(1, host.features.size());
        SwipeGuideFeature guide = (SwipeGuideFeature) host.features.get(0);
        assertFalse(host.ready);
        assertSame(container, guide.group);

        host.notifyEvent(114);
        SwipeOverlayView overlay = (SwipeOverlayView) container.getChildAt(0);
        assertSame(overlay, guide.overlayView);
        assertEquals(1, overlay.swipeType);
        assertEquals(10, overlay.swipeThreshold);
        SwipeG2CV2View hint = (SwipeG2CV2View) overlay.getChildAt(0);
        assertTrue(hint.animator.isStarted());

        host.notifyEvent(111);
        assertTrue(hint.animator.isPaused());

        host.notifyEvent(115);
        assertEquals(0, container.getChildCount());
        assertNull(guide.overlayView);
        assertNull(guide.swipeView);
    }
}
