package com.kwai.network.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Switch items cached from one config answer are restored at the next init and answer the SDK's switch reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchConfigTest {

    private static AllianceSwitchModel.SwitchItemModel item(String key, Object value) {
        AllianceSwitchModel.SwitchItemModel item = new AllianceSwitchModel.SwitchItemModel();
        item.key = key;
        item.value = value;
        return item;
    }

    @Test
    public void cachedSwitchItemsAreRestoredAtInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.init(app);
        ExecutorProviderImpl executors = new ExecutorProviderImpl();
        ServiceManager.register(ExecutorProvider.class, executors);
        JsonCodecRegistry.codecs.put(AllianceSwitchModel.SwitchItemModel.class, new SwitchItemSerializer());
        AllianceSwitchModel.SwitchItemWrap wrap = new AllianceSwitchModel.SwitchItemWrap();
        wrap.name = "cdn";
        wrap.items = new ArrayList<>(Arrays.asList(item(ConfigKeys.CDN_SWITCH.getKey(), false)));
        AllianceSwitchModel model = new AllianceSwitchModel();
        model.switchItems = new ArrayList<>(Arrays.asList(wrap));

        SwitchRegistry.INSTANCE.cacheSwitchWraps(model);
        ExecutorService pool = executors.getExecutor();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        new SwitchConfigInitializer().initialize(app);

        CacheConfigService switches = ServiceManager.get(CacheConfigService.class);
        assertTrue(switches.getBoolean(ServiceScene.RESOURCE_CACHE, true));
        assertFalse(CdnConfigManager.INSTANCE.isEnabled());
    }
}
