package com.mbridge.msdk.video.module.listener.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.buffer.b;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoEventListener2Test {
    private static MBridgeVideoView.ProgressInfo progress(int at, int of) {
        MBridgeVideoView.ProgressInfo info = new MBridgeVideoView.ProgressInfo();
        info.progress = at;
        info.duration = of;
        return info;
    }

    @Test
    public void progressIsForwardedAsCompleteOnceTheCompleteTimeIsReached() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "c1")
                .put("videoCompleteTime", 5).put("onlyImpressionURL", "http://127.0.0.1:9/only?c=1"));
        final List<Integer> heard = new ArrayList<>();
        VideoEventListener2 listener = new VideoEventListener2(campaign, null, null, "p1", "unit1",
                (event, obj) -> heard.add(event), 1, true);

        listener.a(15, progress(3, 30));
        listener.a(15, progress(5, 30));
        listener.a(15, progress(6, 30));

        assertEquals(15, (int) heard.get(0));
        assertEquals(17, (int) heard.get(1));
        assertEquals(15, (int) heard.get(2));
        // The only-impression url went out on the first progress and is kept so that no listener sends it again.
        assertTrue(b.l.containsKey("http://127.0.0.1:9/only?c=1"));
    }
}
