package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A switched CDN host is indexed in its key's host list and saved where the next start reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CdnConfigManagerTest {

    @Test
    public void aSwitchedHostIsIndexedAndSurvivesARestart() throws Exception {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        ExecutorProviderImpl executors = new ExecutorProviderImpl();
        ServiceManager.register(ExecutorProvider.class, executors);
        AllianceColdConfig.CdnConfigItem item = new AllianceColdConfig.CdnConfigItem();
        item.hosts = Arrays.asList("a.test", "b.test", "c.test");
        CdnConfigManager.INSTANCE.getConfigItems().put("global", item);

        CdnConfigManager.INSTANCE.updateUrl("global", "b.test");

        assertEquals(Integer.valueOf(1), CdnConfigManager.INSTANCE.getIndexCache().get("global"));
        ExecutorService pool = executors.getExecutor();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("b.test", CdnConfigLoader.INSTANCE.loadStoredConfigs().get("global"));
    }

    /** A preload domain that fails passes the walk on to the next one, until all were asked. */
    @Test
    public void aFailedPreloadDomainWalksOnToTheNext() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        List<String> asked = new ArrayList<>();
        ServiceManager.register(AdService.class, new AdService() {
            @Override
            public String getName() {
                return "test";
            }

            @Override
            public void execute(AdRequest2 request, AdResult callback) {
                asked.add(request.getUrl());
                callback.onFailure(request, new IOException("down"), new AdResult.CallbackResult(-1));
            }
        });

        CdnDomainPreloader.INSTANCE.start(Arrays.asList("a.test", "b.test", "c.test"));

        assertEquals(Arrays.asList("a.test", "b.test", "c.test"), asked);
        assertFalse(CdnDomainPreloader.INSTANCE.getLoading());
    }
}
