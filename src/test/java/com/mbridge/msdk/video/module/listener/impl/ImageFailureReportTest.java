package com.mbridge.msdk.video.module.listener.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFailureReportTest {
    @Test
    public void aFailedImageLoadIsKeptAsAReportRowAndALoadedOneIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject("{\"id\":\"c9\"}"));
        ImageView view = new ImageView(app);
        view.setVisibility(View.GONE);
        e listener = new e(view, campaign, "unit-7");

        listener.onFailedLoad("timeout", campaign.getImageUrl());
        try (Cursor c = CampaignDbHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT event, campaign_id, unit_id, message FROM campaign_report", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(StringDecoder.decode(23342), c.getString(0));
            assertEquals(campaign.getId(), c.getString(1));
            assertEquals("unit-7", c.getString(2));
            assertEquals("timeout", c.getString(3));
        }

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        listener.onSuccessLoad(bitmap, campaign.getImageUrl());
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
