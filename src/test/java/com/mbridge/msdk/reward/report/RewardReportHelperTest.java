package com.mbridge.msdk.reward.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.tracker.TrackerManager;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardReportHelperTest {
    /** The events the metrics tracker has recorded, read once its single task thread has run what was queued before. */
    private static long recorded() throws Exception {
        TrackerManager tracker = MetricsManager.getInstance().getTracker();
        Object core = TrackerManager.getCore(tracker);
        Method getExecutor = core.getClass().getDeclaredMethod("getExecutor");
        getExecutor.setAccessible(true);
        Object executor = getExecutor.invoke(core);
        Method execute = executor.getClass().getDeclaredMethod("execute", Runnable.class);
        execute.setAccessible(true);
        final CountDownLatch done = new CountDownLatch(1);
        execute.invoke(executor, new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return tracker.getStats()[1];
    }

    @Test
    public void campaignEventsAndTheReportsKeptOnTheDeviceAreTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        CampaignEx campaign = CampaignEx.parseCampaignWithBackData(new JSONObject("{\"id\":\"c9\"}"));
        com.mbridge.msdk.foundation.db.n dao = com.mbridge.msdk.foundation.db.n.a(CampaignDbHelper.getInstance(app));
        com.mbridge.msdk.foundation.entity.n imageFailure = new com.mbridge.msdk.foundation.entity.n();
        imageFailure.j(SigL360.d(23342));
        imageFailure.b("c9");
        imageFailure.m("timeout");
        dao.a(imageFailure);
        com.mbridge.msdk.foundation.entity.n other = new com.mbridge.msdk.foundation.entity.n();
        other.j("other-event");
        dao.a(other);
        // The rows the reward lists read: the image failures, the video signal's rows and three lists under one key.
        int kept = dao.queryByKey(SigL360.d(23342)).size() + dao.queryByKey(SigL360.d(61508)).size()
                + 3 * dao.queryByKey(SigL360.d(23110)).size() + dao.queryByKey(SigL360.d(23337)).size();
        assertTrue(kept >= 1);

        long before = recorded();
        RewardReportHelper.reportCampaignEvent(app, campaign, "show");
        assertEquals(before + 1, recorded());

        // No source, or no event: nothing is sent.
        RewardReportHelper.reportCachedEvents(app, "");
        RewardReportHelper.reportCampaignEvent(app, campaign, "");
        assertEquals(before + 1, recorded());

        // Each kept row goes out once a list reads it; the row under an event no list reads does not.
        RewardReportHelper.reportCachedEvents(app, "reward");
        assertEquals(before + 1 + kept, recorded());
    }
}
