package com.belrenor.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrenor.adcallback.AdActivityCallback;
import com.belrenor.sdk.basead.ui.BaseATActivity;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A full-screen ad's events go through the activity to its delegate: the result travels with
 * the finish, and the activity ends even when no delegate hears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityAdListenerTest {
    @Test
    public void eventsReachTheDelegateAndFinishEndsTheActivity() {
        BaseATActivity activity = Robolectric.buildActivity(BaseATActivity.class).get();
        List<String> heard = new ArrayList<>();
        Object[] result = new Object[1];
        activity.delegate = new AdActivityCallback() {
            @Override public void onFailure(KeyValuePair2 error) { heard.add("failure " + error.key); }
            @Override public void onMuteChanged(boolean mute) { heard.add("mute " + mute); }
            @Override public void onFinish() { result[0] = resultInfo; heard.add("finish"); }
        };
        ActivityAdListener listener = new ActivityAdListener(activity);
        Object showResult = new Object();
        listener.resultInfo = showResult;

        listener.onFailure(new KeyValuePair2("k", "v"));
        listener.onMuteChanged(true);
        listener.onFinish();

        assertEquals(3, heard.size());
        assertEquals("failure k", heard.get(0));
        assertSame(showResult, result[0]);
        assertTrue(activity.isFinishing());

        BaseATActivity alone = Robolectric.buildActivity(BaseATActivity.class).get();
        new ActivityAdListener(alone).onFinish();
        assertTrue(alone.isFinishing());
    }
}
