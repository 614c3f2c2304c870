package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launch action runs from the launch at which the stored count reaches 2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LaunchCounterTest {
    @Test
    public void actionRunsOnceCountReachesTwo() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger runs = new AtomicInteger();
        int[] expected = {0, 0, 1, 2};
        for (int launch = 0; launch < expected.length; launch++) {
            LaunchCounter.initialized = false;
            LaunchCounter.onLaunch(context, runs::incrementAndGet);
            assertEquals("launch " + launch, expected[launch], runs.get());
        }
        LaunchCounter.reset(context);
        LaunchCounter.initialized = false;
        LaunchCounter.onLaunch(context, runs::incrementAndGet);
        assertEquals(2, runs.get());
    }
}
