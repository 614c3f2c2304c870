package com.mbridge.msdk.foundation.same.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private AcSignals task(final String name, final boolean fails) {
        return new AcSignals() {
            @Override
            protected void runTask() {
                heard.add("ran " + name);
                if (fails) {
                    throw new IllegalStateException(name);
                }
            }
        };
    }

    private AcSignals.StateListener listener(final String name, final CountDownLatch done) {
        return new AcSignals.StateListener() {
            @Override
            public void onStateChanged(AcSignals.State state) {
                heard.add(name + " " + state);
                if (state != AcSignals.State.RUNNING) {
                    done.countDown();
                }
            }
        };
    }

    @Test
    public void tasksRunOnThePoolReportTheirEndAndLeaveTheTrackedSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TaskManager2 manager = new TaskManager2(context);
        CountDownLatch done = new CountDownLatch(2);
        manager.executeWithListener(task("a", false), listener("a", done));
        manager.executeWithListener(task("b", true), listener("b", done));
        done.await(5, TimeUnit.SECONDS);
        assertEquals(true, heard.contains("a FINISHED") && heard.contains("b FAILED"));
        assertEquals(0, manager.runningTasks.size());
    }
}
