package com.mbridge.msdk.video.module.listener.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dTest {
    @Test
    public void endEventMarksTheNoticeStateAndIsForwarded() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "c1"));
        campaign.setNoticeUrl("http://127.0.0.1:9/notice");
        final List<Integer> heard = new ArrayList<>();
        d listener = new d(campaign, null, null, "p1", "unit1", (event, obj) -> heard.add(event), 1, true);

        listener.a(110, null);

        assertEquals("http://127.0.0.1:9/notice" + StringDecoder.d(23334) + 1, campaign.getNoticeUrl());
        assertEquals(Arrays.asList(110), heard);
    }

    @Test
    public void dynamicTemplateEventSelectsTheCampaignByIndex() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignEx first = CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "c1").put("dynamicTempCode", 5));
        CampaignEx second = CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "c2"));
        d listener = new d(first, null, null, "p1", "unit1", (event, obj) -> { }, 1, true);
        listener.setCampaigns(Arrays.asList(first, second));

        listener.a(1, new JSONObject().put(StringDecoder.d(15851), 1));

        assertSame(second, listener.campaign);
    }
}
