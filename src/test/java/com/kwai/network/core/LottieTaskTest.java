package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An animation load runs on the SDK's executor and its result reaches the listeners on the main
 * thread; a load that throws reaches the failure listeners instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LottieTaskTest {
    @Test
    public void resultReachesListenersOnMainThread() throws Exception {
        List<Object> values = new ArrayList<>();
        List<Object> failures = new ArrayList<>();
        LottieTask<String> task = new LottieTask<>(() -> new Result2<>("composition"), false);
        task.addSuccessListener(values::add);
        task.addFailureListener(failures::add);
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, values.size());
        assertEquals("composition", values.get(0));
        assertTrue(failures.isEmpty());

        LottieTask<String> failing = new LottieTask<>(() -> {
            throw new IllegalStateException("bad file");
        }, true);
        failing.addFailureListener(failures::add);
        assertTrue(failures.get(0) instanceof IllegalStateException);
    }
}
