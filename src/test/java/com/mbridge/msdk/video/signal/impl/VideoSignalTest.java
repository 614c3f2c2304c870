package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.SameConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VideoSignalTest {
    @Test
    public void aPageClickOpensTheCampaignWithTheShownSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkController.getInstance().setContext(activity.getApplication());
        CampaignEx campaign = new CampaignEx();
        campaign.setClickURL("http://127.0.0.1:9/landing?a=1");
        campaign.setNoticeUrl("http://127.0.0.1:9/notice");
        final List<Boolean> clicks = new ArrayList<>();
        VideoSignal signal = new VideoSignal(activity, campaign);
        signal.unitId = "unit1";
        signal.listener = clicks::add;

        JSONObject size = new JSONObject().put(SameConstants.KEY_WIDTH, "320").put(SameConstants.KEY_HEIGHT, "50");
        signal.click(1, new JSONObject().put(SameConstants.KEY_EXTRA_PARAMS, size).toString());

        assertFalse(clicks.get(0));
        Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        Uri url = opened.getData();
        assertEquals("1", url.getQueryParameter("a"));
        assertEquals("320", url.getQueryParameter(SameConstants.KEY_WIDTH));
        assertEquals("50", url.getQueryParameter(SameConstants.KEY_HEIGHT));
    }

    @Test
    public void thePagesDataIsBuiltOnceAndTellsTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkController.getInstance().setContext(activity.getApplication());
        final boolean[] told = new boolean[1];
        VideoSignal signal = new VideoSignal(activity, new CampaignEx());
        signal.unitId = "unit1";
        signal.listener = new com.mbridge.msdk.video.signal.listener.VideoSignalListener() {
            @Override
            public void onClick(boolean z) {
            }

            @Override
            public void onInitSuccess() {
                told[0] = true;
            }
        };

        String first = signal.getSignalData();
        JSONObject data = new JSONObject(first);
        assertTrue(told[0]);
        assertEquals("unit1", data.getString(StringDecoder.decode(2985)));
        assertEquals(1, data.getJSONArray(StringDecoder.decode(32431)).length());
        // Later reads reuse the data built first, even when the campaign changed.
        signal.setCampaign(null);
        assertEquals(first, signal.getSignalData());
    }

    @Test
    public void aPagesEventReportIsStoredForItsUnit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "camp-7"));
        VideoSignal signal = new VideoSignal(activity, campaign);
        signal.unitId = "unit1";

        signal.handleEvent(2, new JSONObject().put(StringDecoder.decode(1349), "page-closed").toString());
        // Only type 2 is a report.
        signal.handleEvent(1, new JSONObject().put(StringDecoder.decode(1349), "page-shown").toString());

        try (Cursor cursor = CampaignDbHelper.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT event, campaign_id, unit_id FROM campaign_report WHERE event IN (?, ?)",
                new String[]{"page-closed", "page-shown"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("page-closed", cursor.getString(0));
            assertEquals("camp-7", cursor.getString(1));
            // Without a unit id of its own the report takes the signal's.
            assertEquals("unit1", cursor.getString(2));
            assertFalse(cursor.moveToNext());
        }
    }
}
