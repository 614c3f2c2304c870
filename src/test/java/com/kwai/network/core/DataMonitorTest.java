package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;
import com.kwai.network.library.datamonitor.bean.VersionRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/**
 * AdModule registers the data monitor; its reporter evaluates each check point's rule on the
 * source and reports the points whose check holds (a list source point by point, merged by index).
 * The monitor's own rules (DataCheckRules) are hidden text, so the sampler stops there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataMonitorTest {
    private static ReportCheckDataRule rule(String expression) {
        ReportCheckDataRule rule = new ReportCheckDataRule();
        rule.ruleId = expression;
        rule.sampleRate = 1;
        rule.checkEnabled = true;
        return rule;
    }

    @Test
    public void adModuleRegistersTheMonitor() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        new AdModule().initialize(RuntimeEnvironment.getApplication());
        assertTrue(ServiceManager.get(CampaignListener.class) instanceof CheckPointSampler);
    }

    @Test
    public void reportsThePointsWhoseCheckHolds() {
        CheckPointRuleMap rules = new CheckPointRuleMap();
        rules.checkDataRules = new HashMap<>();
        rules.checkDataRules.put("holds", rule("1 == 1"));
        rules.checkDataRules.put("fails", rule("1 == 2"));
        List<String> reported = new ArrayList<>();
        CheckPointReporter reporter = new CheckPointReporter((key, record, result) -> {
            reported.add(key);
            return Unit.INSTANCE;
        }, new HashMap<>());

        JSONObject single = reporter.reportWithRules("ad", rules, null);
        assertEquals(Arrays.asList("holds"), reported);
        assertTrue(single.has("holds"));
        assertEquals(1, single.length());

        JSONObject merged = reporter.reportWithRules(Arrays.asList("a", "b"), rules, null);
        assertEquals(3, reported.size());
        assertTrue(merged.optJSONObject(SigL360.d(30794) + 1).has("holds"));
    }

    /** A point whose version rule leaves out the running SDK version is skipped; an empty bound sets no limit. */
    @Test
    public void skipsThePointsWhoseVersionRuleLeavesOutTheSdk() {
        ReportCheckDataRule newer = rule("1 == 1");
        newer.versionRule = new VersionRule();
        newer.versionRule.minVersion = "99999";
        newer.versionRule.maxVersion = "";
        ReportCheckDataRule open = rule("1 == 1");
        open.versionRule = new VersionRule();
        open.versionRule.minVersion = "";
        open.versionRule.maxVersion = "";
        CheckPointRuleMap rules = new CheckPointRuleMap();
        rules.checkDataRules = new HashMap<>();
        rules.checkDataRules.put("newer", newer);
        rules.checkDataRules.put("open", open);

        JSONObject result = new CheckPointReporter(null, new HashMap<>()).reportWithRules("ad", rules, null);
        assertEquals(1, result.length());
        assertTrue(result.has("open"));
    }
}
