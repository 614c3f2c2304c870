package com.brilano.sdk.core.common.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.StringDecoder;
import com.brilano.sdk.core.basead.params.AdShowParams;
import com.brilano.sdk.core.common.config2.AdConfig;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.inner.param.ParamPair;
import com.brilano.sdk.core.common.inner.task.TaskManager2;
import com.brilano.sdk.core.common.inner.task.TaskRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen ad activity: launch picks the activity by orientation and hands the show over by placement id. */
@RunWith(RobolectricTestRunner.class)
public class BaseATActivityTest {

    /** A show's task that keeps the error the activity hands it. */
    static final class RecordingTask extends TaskManager2.Task2 {
        TaskRequest request;

        @Override public void start() { }
        @Override public void setInput(ParamPair input) { }
        @Override public void setRequest(TaskRequest request) { this.request = request; }
        @Override public void setCancelled(boolean cancelled) { }
        @Override public void stop() { }
        @Override public void setResponse(TaskRequest response) { }
        @Override public void fail() { }
    }

    private static Intent launch(Activity host, AdShowParams params) {
        BaseATActivity.launch(host, params);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void landscapeShowWithoutAViewReportsToItsTask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowParams params = new AdShowParams();
        params.placementId = "placement-land";
        params.adType = 1;
        params.orientation = 2;
        params.adUnit = new AdConfig3();
        params.adUnit.meta = new AdMeta();
        params.adSource = new AdConfig();
        RecordingTask task = new RecordingTask();
        TaskManager2.getInstance().addTask("placement-land", task);

        Intent started = launch(host, params);
        assertEquals(ATLandscapeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("placement-land", started.getStringExtra(StringDecoder.decode(44153)));

        // No mixed ad is registered for the placement, so no screen view is built.
        Robolectric.buildActivity(ATLandscapeActivity.class, started).setup();
        assertNotNull(task.request);
        assertEquals(StringDecoder.decode(6450), task.request.code);
        assertEquals(StringDecoder.decode(97192), task.request.message);
    }

    @Test
    public void showWithoutAViewClosesTheActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowParams params = new AdShowParams();
        params.placementId = "placement-no-view";
        params.adType = 1;
        params.orientation = 2;
        params.adUnit = new AdConfig3();
        params.adUnit.meta = new AdMeta();
        params.adSource = new AdConfig();

        Activity activity = Robolectric.buildActivity(ATLandscapeActivity.class, launch(host, params)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showWithoutItsSlotClosesTheActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdShowParams params = new AdShowParams();
        params.placementId = "placement-port";
        params.adType = 1;
        params.orientation = 1;
        params.forceTranslucent = true;
        RecordingTask task = new RecordingTask();
        TaskManager2.getInstance().addTask("placement-port", task);

        Intent started = launch(host, params);
        assertEquals(ATPortraitTranslucentActivity.class.getName(), started.getComponent().getClassName());

        ATPortraitTranslucentActivity activity =
                Robolectric.buildActivity(ATPortraitTranslucentActivity.class, started).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(StringDecoder.decode(6450), task.request.code);
    }
}
