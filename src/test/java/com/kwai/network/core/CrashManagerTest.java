package com.kwai.network.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's crash module starts the crash monitor, and an error recorded before it was ready is handed on once it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashManagerTest {
    @Test
    public void moduleInitStartsMonitorAndDrainsEarlyErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KwaiAdSDK.init(app, new SdkConfig.Builder().appId("app").token("token").build());
        ExecutorProviderImpl executors = new ExecutorProviderImpl();
        ServiceManager.register(ExecutorProvider.class, executors);
        CrashManager.recordError(new IllegalStateException("early"));

        new AdSdkInitializer().initialize(app);
        executors.getExecutor().shutdown();
        assertTrue(executors.getExecutor().awaitTermination(10, TimeUnit.SECONDS));

        assertTrue(ServiceManager.get(AdService.class) instanceof AdServiceImpl);
        assertTrue(CrashManager.ready.get());
        assertNull(CrashManager.pendingErrors);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler2);
    }
}
