package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The module's init registers the models' codecs, so a model reads its JSON through its own codec. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KwaiModuleInitTest {

    @Test
    public void aModelReadsItsJsonThroughTheRegisteredCodec() throws Exception {
        new KwaiModuleInit().initialize(RuntimeEnvironment.getApplication());

        AllianceColdConfig.CdnConfigItem item = new AllianceColdConfig.CdnConfigItem();
        item.parseJson(new JSONObject().put(StringDecoder.decode(11418), new JSONArray().put("10.0.0.1")));

        assertEquals(Collections.singletonList("10.0.0.1"), item.ips);
    }
}
