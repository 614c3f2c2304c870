package com.mbridge.msdk.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.ItemDao;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class PreloadTimerTest {
    @Test
    public void queuedRewardUnitIsLoadedOnTheTickAndItsCampaignsStored() throws Exception {
        MBServer server = new MBServer();
        server.campaigns.add("{\"id\":\"c1\"}");
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            SdkController.getInstance().setContext(context);
            SdkController.getInstance().setAppId("app-2");
            CampaignDao dao = CampaignDao.getInstance(CampaignDbHelper.getInstance(context));

            PreloadTimer.getInstance().startTimer(1000);
            TimerManager.getInstance().addRewardList("p2", "u2");
            assertEquals(1, dao.checkReadyState("u2", 60000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

            long end = System.currentTimeMillis() + 10000;
            while (dao.getRequestIds("u2").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[r1]", dao.getRequestIds("u2").toString());
            assertEquals(0, dao.checkReadyState("u2", 60000));
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains(StringDecoder.decode(2985) + "=u2")));

            // A unit queued again stays one item (and one stored row).
            TimerManager.getInstance().addRewardList("p2", "u2");
            assertEquals(1, ItemDao.getInstance(CampaignDbHelper.getInstance(context)).queryByType(94).size());
        } finally {
            server.stop();
        }
    }
}
