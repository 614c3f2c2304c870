package com.bytedance.sdk.openadsdk.core.activitytrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackTest {

    @Test
    public void startsAndStopsTellForegroundFromBackgroundAndTheReportResets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ActivityLifecycleListener listener = ActivityLifecycleListener.getInstance(app);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        JSONObject shown = new JSONObject(listener.getReport("click", System.currentTimeMillis(), 2));
        assertFalse(shown.getBoolean(StringDecoder.decode(91370)));
        assertEquals(1, shown.getInt(StringDecoder.decode(91372)));
        assertEquals("click", shown.getString(StringDecoder.decode(91366)));
        assertEquals(2, shown.getInt(StringDecoder.decode(5425)));
        // Reported at once: bit 1; in the foreground, no background bit.
        assertEquals(1, shown.getInt(StringDecoder.decode(91365)) & 3);

        controller.stop();
        JSONObject hidden = new JSONObject(listener.getReport("click", System.currentTimeMillis() - 1000, 0));
        assertTrue(hidden.getBoolean(StringDecoder.decode(91370)));
        assertEquals(0, hidden.getInt(StringDecoder.decode(91372)));
        // A trigger a second old sets no bit 1.
        assertEquals(0, hidden.getInt(StringDecoder.decode(91365)) & 1);
    }

    @Test
    public void stoppingOneOfTwoStartedInstancesOfAClassLeavesTheAppInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ActivityStateTracker tracker = ActivityStateTracker.getInstance(app);
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        tracker.recordActivityStarted(first);
        tracker.recordActivityStarted(second);
        tracker.recordActivityStopped(first);
        JSONObject report = new JSONObject(tracker.buildReport("click", 0, 0));
        tracker.recordActivityStopped(second);
        assertFalse(report.getBoolean(StringDecoder.decode(91370)));
    }
}
