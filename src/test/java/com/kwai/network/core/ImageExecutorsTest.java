package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image loader's pools: a default pool that was shut down is made again, a caller's own pool is left as given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageExecutorsTest {
    @Test
    public void onlyShutDownDefaultPoolsAreRemade() {
        ExecutorConfig.Builder builder = new ExecutorConfig.Builder(RuntimeEnvironment.getApplication());
        ExecutorService defaultPool = (ExecutorService) ValueHelper.createExecutor(builder.threadCount, builder.priority, builder.policy);
        ExecutorService ownPool = Executors.newSingleThreadExecutor();
        builder.executorA = defaultPool;
        builder.executorB = ownPool;
        builder.executorBProvided = true;
        ExecutorHolder holder = new ExecutorHolder(new ExecutorConfig(builder));
        defaultPool.shutdown();
        ownPool.shutdown();

        holder.refreshExecutors();

        assertNotSame(defaultPool, holder.ioExecutor);
        assertFalse(((ExecutorService) holder.ioExecutor).isShutdown());
        assertSame(ownPool, holder.cpuExecutor);
    }
}
