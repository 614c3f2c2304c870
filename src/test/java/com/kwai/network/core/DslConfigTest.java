package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cold config of a switch answer is saved, read back by the config holder at init, and its
 * template (DSL) entries that this SDK version may use become the template config map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DslConfigTest {

    private static NeoDslConfig entry(String key, String minSdkVersion) {
        NeoDslConfig config = new NeoDslConfig();
        config.key = key;
        config.value = key + "-template";
        config.min_sdk_version = minSdkVersion;
        config.sampling_rate = 1.0;
        return config;
    }

    @Test
    public void savedDslEntriesForThisSdkVersionBecomeTheConfigMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.init(app);
        ExecutorProviderImpl executors = new ExecutorProviderImpl();
        ServiceManager.register(ExecutorProvider.class, executors);
        JsonCodecRegistry.codecs.put(AllianceColdConfig.class, new AllianceColdConfigParser());
        JsonCodecRegistry.codecs.put(NeoDslConfig.class, new NeoDslConfigSerializer());
        AllianceSwitchModel answer = new AllianceSwitchModel();
        answer.coldConfig = new AllianceColdConfig();
        // The SDK's own version is a hidden string, so it reads as version 0: only an entry that
        // needs no newer version passes.
        answer.coldConfig.neo_dsl_configs = new ArrayList<>(Arrays.asList(entry("banner", "0"), entry("card", "99")));

        SwitchRegistry.INSTANCE.saveConfigAsync(answer);
        ExecutorService pool = executors.getExecutor();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        new SwitchConfigInitializer().initialize(app);

        Map<String, String> templates = DslConfigLoader.buildConfigMap();
        assertEquals(Collections.singletonMap("banner", "banner-template"), templates);
    }
}
