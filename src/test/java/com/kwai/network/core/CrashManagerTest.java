package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's crash module starts the crash monitor, and an error recorded before it was ready is handed on once it is.
 * The crash sample rate is the remote ratio of this app id before the catch-all one.
 */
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

    @Test
    public void sampleRateTakesAppRatioBeforeCatchAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KwaiAdSDK.init(app, new SdkConfig.Builder().appId("app").token("token").build());
        new KwaiModuleInit().initialize(app);
        ServiceManager.register(CacheConfigService.class, new SwitchConfigReader());
        putRatios(new JSONObject().put("app", 0.1).put(StringDecoder.decode(13932), 0.5));
        assertEquals(0.1, CrashManager.buildReportConfig().sampleRate, 0.0);

        putRatios(new JSONObject().put(StringDecoder.decode(13932), 0.5));
        assertEquals(0.5, CrashManager.buildReportConfig().sampleRate, 0.0);
    }

    private static void putRatios(JSONObject ratios) throws Exception {
        AllianceSwitchModel.SwitchItemModel item = new AllianceSwitchModel.SwitchItemModel();
        item.key = RationTypes.DEFAULT_KEY.getKey();
        item.value = new JSONObject().put(StringDecoder.decode(30801), ratios);
        SwitchRegistry.INSTANCE.getSwitchItems().put(item.key, item);
    }
}
