package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.module.MBridgeContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityContainerSignalTest {
    @Test
    public void thePageDrivesTheActivityAndTheContainersCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MBridgeContainerView container = new MBridgeContainerView(activity, "unit-1", new CampaignEx());
        ActivityContainerSignal signal = new ActivityContainerSignal(activity, container);
        View close = container.getChildAt(0);

        signal.setOrientation(StringDecoder.decode(6407));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        signal.toggleCloseBtn(1);
        assertEquals(View.VISIBLE, close.getVisibility());

        // Only the one close value closes; any other is ignored.
        signal.triggerCloseBtn("other");
        assertFalse(activity.isFinishing());
        signal.triggerCloseBtn(StringDecoder.decode(736));
        assertTrue(activity.isFinishing());
    }
}
