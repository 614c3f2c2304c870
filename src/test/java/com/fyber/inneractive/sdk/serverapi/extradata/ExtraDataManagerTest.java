package com.fyber.inneractive.sdk.serverapi.extradata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.fyber.inneractive.sdk.bidder.TokenParametersOuterClass$TokenParameters;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.JsonConfigSource;
import com.fyber.inneractive.sdk.config.global.features.LimitFeature;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtraDataManagerTest {
    private ExtraDataManager managerWithTheFeatureOn() throws Exception {
        LimitFeature feature = new LimitFeature();
        feature.reader = new JsonConfigSource(new JSONObject().put(StringDecoder.decode(9702), true));
        ExtraDataManager manager = new ExtraDataManager();
        manager.config = new GlobalConfig(feature);
        return manager;
    }

    @Test
    public void theTokenCarriesTheEntriesWithAPolicyAndDropsTheRest() throws Exception {
        ExtraDataManager manager = managerWithTheFeatureOn();
        manager.keyPolicies.put("level", 0);
        manager.extraData.put("level", "7");
        manager.extraData.put("unknown", "x");

        TokenParametersOuterClass$TokenParameters token = manager.getTokenParameters(1000);

        assertEquals(Collections.singletonMap("level", "7"), token.getExtraDataMap());
        assertEquals(Collections.singletonMap("level", "7"),
                TokenParametersOuterClass$TokenParameters.parseFrom(token.toByteArray()).getExtraDataMap());
        assertEquals(Collections.singleton("unknown"), manager.keysByError.get(StringDecoder.decode(9704)));
    }

    @Test
    public void aTokenOverTheLimitOrWithTheFeatureOffIsNone() throws Exception {
        ExtraDataManager manager = managerWithTheFeatureOn();
        manager.keyPolicies.put("level", 0);
        manager.extraData.put("level", "7");
        assertNull(manager.getTokenParameters(4));
        assertNull(manager.getTokenParameters(0));

        manager.config = new GlobalConfig(new LimitFeature());
        assertNull(manager.getTokenParameters(1000));
    }
}
