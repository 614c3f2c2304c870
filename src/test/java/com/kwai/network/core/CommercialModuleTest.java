package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The commercial module's init loads the CDN configs, caches each key's first host, and registers the network service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommercialModuleTest {

    @Test
    public void initCachesEachKeysFirstHostAndRegistersTheNetworkService() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        ServiceManager.register(ExecutorProvider.class, new ExecutorProviderImpl());

        new CommercialModule().initialize(RuntimeEnvironment.getApplication());

        assertTrue(CdnConfigManager.INSTANCE.getInitialized());
        Map<String, ?> items = CdnConfigManager.INSTANCE.getConfigItems();
        assertFalse(items.isEmpty());
        for (String key : items.keySet()) {
            assertEquals(CdnConfigManager.INSTANCE.getFirstUrl(key), CdnConfigManager.INSTANCE.getUrlCache().get(key));
        }
        assertTrue(ServiceManager.get(AdService.class) instanceof AdServiceImpl);
    }
}
