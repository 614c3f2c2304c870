package com.kwai.network.core;

import static org.junit.Assert.assertSame;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adRequest.info.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CdnConfigLoader picks the CDN config of the device's region, else the default region's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CdnConfigLoaderTest {

    private static AllianceColdConfig.CdnConfigItem item(String region, String host) {
        AllianceColdConfig.CdnConfigItem item = new AllianceColdConfig.CdnConfigItem();
        item.regions = Arrays.asList(region);
        item.hosts = Arrays.asList(host);
        return item;
    }

    @Test
    public void theDeviceRegionWinsAndTheDefaultRegionIsTheFallback() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        AllianceColdConfig.CdnConfigItem brazil = item("BR", "cdn-br.test");
        AllianceColdConfig.CdnConfigItem fallback = item(StringDecoder.decode(10921), "cdn-default.test");
        AllianceColdConfig.CdnDomainsConfig config = new AllianceColdConfig.CdnDomainsConfig();
        config.cdnConfigs = new ArrayList<>(Arrays.asList(brazil, fallback));
        String globalKey = StringDecoder.decode(1333);

        DeviceInfo.getInstance().geoInfo.country = "br";
        Map<String, AllianceColdConfig.CdnConfigItem> picked = CdnConfigLoader.INSTANCE.filterConfigsByRegion(config);
        assertSame(brazil, picked.get(globalKey));

        DeviceInfo.getInstance().geoInfo.country = "jp";
        picked = CdnConfigLoader.INSTANCE.filterConfigsByRegion(config);
        assertSame(fallback, picked.get(globalKey));
    }
}
