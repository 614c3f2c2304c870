package com.fyber.inneractive.sdk;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.global.AdiSignalProvider;
import com.fyber.inneractive.sdk.config.global.ConfigEntry;
import com.fyber.inneractive.sdk.config.global.ConfigRoot;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.PrimaryIdRule;
import com.fyber.inneractive.sdk.config.global.RuleGroup;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.network.timeouts.content.ContentTimeout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String TIMEOUT_KEY =
            UnitTimeoutFeature.join("banner", "ssp", StringDecoder.decode(60147));

    private static ConfigRoot root(int baseTimeout, int ruleTimeout) throws Exception {
        String name = StringDecoder.decode(745);
        JSONObject item = new JSONObject().put(name, "variant").put(StringDecoder.decode(35864), 50)
                .put(StringDecoder.decode(1232), new JSONObject().put(TIMEOUT_KEY, ruleTimeout));
        JSONObject rule = new JSONObject().put(name, "rule1")
                .put(StringDecoder.decode(35865), new JSONArray().put(item));
        JSONObject group = new JSONObject().put(name, new UnitTimeoutFeature().key)
                .put(StringDecoder.decode(1232), new JSONObject().put(TIMEOUT_KEY, baseTimeout))
                .put(StringDecoder.decode(17264), new JSONArray().put(rule));
        ConfigRoot root = ConfigRoot.parse(new JSONObject().put(StringDecoder.decode(8900), new JSONArray().put(group)));
        RuleGroup parsed = (RuleGroup) ((ConfigEntry) root.groups.get(new UnitTimeoutFeature().key)).values.get("rule1");
        parsed.conditions.add(new PrimaryIdRule(new JSONArray().put(5L), false));
        return root;
    }

    @Test
    public void ruleMatchingTheRequestSelectsItsFeatureValues() throws Exception {
        GlobalConfig defaults = new GlobalConfig(new UnitTimeoutFeature());
        ConfigRoot root = root(4000, 2000);
        UnitTimeoutFeature matched = (UnitTimeoutFeature) defaults.select(root, new AdiSignalProvider(5L, null, null))
                .getFeature(UnitTimeoutFeature.class);
        UnitTimeoutFeature other = (UnitTimeoutFeature) defaults.select(root, new AdiSignalProvider(9L, null, null))
                .getFeature(UnitTimeoutFeature.class);
        assertEquals(Integer.valueOf(2000), matched.getInt(TIMEOUT_KEY));
        assertEquals(Integer.valueOf(4000), other.getInt(TIMEOUT_KEY));
    }

    @Test
    public void contentTimeoutSpreadsItsBudgetOverRetries() throws Exception {
        GlobalConfig config = new GlobalConfig(new UnitTimeoutFeature())
                .select(root(2000, 2000), new AdiSignalProvider(null, null, null));
        ContentTimeout timeout = new ContentTimeout("banner", "ssp", 2000, false, null, config);
        assertEquals(7700, timeout.budget);
        assertEquals(2, timeout.attempts);
        assertEquals(300, timeout.step);
        assertEquals(0, timeout.spareBudget);
    }
}
