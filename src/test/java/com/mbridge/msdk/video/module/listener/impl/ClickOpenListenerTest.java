package com.mbridge.msdk.video.module.listener.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickOpenListenerTest {
    @Test
    public void aClickEventOpensTheCampaignsClickUrlAndClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignEx campaign = new CampaignEx();
        campaign.setClickURL("http://127.0.0.1/click?c=1");
        a_2 listener = new a_2(activity, campaign);

        // Other events only log.
        listener.a(105, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        listener.a(106, null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        String key = StringDecoder.decode(23324);
        assertEquals("http://127.0.0.1/click?c=1&" + key + "=" + key, opened.getData().toString());
        assertTrue(activity.isFinishing());
    }
}
