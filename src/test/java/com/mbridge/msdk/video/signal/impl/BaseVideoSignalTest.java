package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.SameConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BaseVideoSignalTest {

    @Test
    public void campaignClickTellsTheModeAndOpensTheClickUrl() {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        final List<Boolean> clicks = new ArrayList<>();
        BaseVideoSignal signal = new BaseVideoSignal();
        signal.unitId = "unit1";
        signal.listener = clicks::add;

        CampaignEx campaign = new CampaignEx();
        campaign.setNoticeUrl("http://127.0.0.1:9/notice?" + SameConstants.KEY_CLICK_MODE + "=2");
        campaign.setClickURL("http://127.0.0.1:9/landing");
        signal.handleCampaignClick(campaign, app);

        assertTrue(clicks.get(0));
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:9/landing", opened.getDataString());

        // A mode that does not parse counts as 0: the listener hears false.
        campaign.setNoticeUrl("http://127.0.0.1:9/notice?" + SameConstants.KEY_CLICK_MODE + "=x");
        signal.handleCampaignClick(campaign, app);
        assertFalse(clicks.get(1));
    }
}
