package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shared DataStore's load task: a keyed task loads the kept values on its executor, its cancel flushes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedStoreTest {
    @Test
    public void aKeyedLoadFillsTheSharedStoreAndCancelFlushesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.init(app);
        app.getSharedPreferences("kwai_data_store", 0).edit().putString("level", "3").commit();
        TaskData data = new TaskData();
        AsyncLoadTask task = new AsyncLoadTask(null, data);

        assertFalse(task.execute());
        data.key = "page";
        assertTrue(task.execute());
        TaskExecutors.executor.submit(() -> { }).get();
        assertEquals("3", DataStore.instance.values.get("level"));

        task.cancel();
        TaskExecutors.executor.submit(() -> { }).get();
        assertTrue(DataStore.instance.values.isEmpty());
    }
}
