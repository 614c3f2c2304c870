package com.belrenor.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.endcard.ClickInfo;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.listener.ActionEventSink;
import com.belrenor.listener.VideoEventSink;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A video's tracker counts its progress and close before the next sink hears them; an action tracker switches its ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTrackerTest {
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void progressToTheEndReachesTheNextSinkAsCompleteOnceAndCloseEndsTheSession() {
        Campaign3 ad = new Campaign3();
        ad.videoLength = 30;
        CampaignDownloadTask session = new CampaignDownloadTask("key");
        AdEventTracker tracker = new AdEventTracker(ad, session, "unit", new VideoEventSink() {
            @Override public void onEvent(int code, Object data) { heard.add(code); }
        }, 1, false) { };

        ClickInfo progress = new ClickInfo();
        progress.clickX = 10;
        tracker.onEvent(15, progress);
        progress.clickX = 30;
        tracker.onEvent(15, progress);
        tracker.onEvent(15, progress);
        tracker.onEvent(16, null);

        // the duration falls back to the ad's video length; the limit is reached once
        assertEquals(Arrays.asList(15, 17, 15, 16), heard);
        assertTrue(session.finished);
    }

    @Test
    public void aStatusFiveAdSwitchesToTheListedAdThePageNames() throws Exception {
        Campaign3 first = new Campaign3();
        first.statusCategory = 5;
        Campaign3 second = new Campaign3();
        AdActionTracker tracker = new AdActionTracker(first, new CampaignDownloadTask("key"), "unit", new ActionEventSink() {
            @Override public void onEvent(int code, Object data) { heard.add(code); }
        }, 1, false) { };
        tracker.adList = Arrays.asList(first, second);

        tracker.onEvent(111, new JSONObject().put(StringDecoder.decode(15851), 1).toString());

        assertSame(second, tracker.ad);
        assertEquals(Arrays.asList(111), heard);
    }
}
