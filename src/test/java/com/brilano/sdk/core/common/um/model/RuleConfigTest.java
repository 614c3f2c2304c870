package com.brilano.sdk.core.common.um.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blocking-rule settings: a rule set applies to the error codes it lists, and its named entries become rules. */
@RunWith(RobolectricTestRunner.class)
public class RuleConfigTest {

    @Test
    public void listedCodesMatchAndNamedEntriesBecomeRules() throws Exception {
        JSONObject entry = new JSONObject().put(SigL360.d(717), "net").put(SigL360.d(2737), 57);
        JSONObject unnamed = new JSONObject().put(SigL360.d(2737), 58);
        JSONObject set = new JSONObject()
                .put(SigL360.d(16604), new JSONArray().put(404).put(57))
                .put(SigL360.d(16605), new JSONArray().put(entry).put(unnamed));
        RuleConfig config = RuleConfig.parse(new JSONObject().put(SigL360.d(16602), set));

        assertEquals(1, config.getVersion());
        assertTrue(config.isEnabledFor("404"));
        assertFalse(config.isEnabledFor("500"));
        assertFalse(config.isEnabledFor("not a code"));
        assertEquals(1, config.toRules().length);

        RuleConfig empty = RuleConfig.parse(new JSONObject().put(SigL360.d(16602),
                new JSONObject().put(SigL360.d(16604), new JSONArray().put(404))));
        assertFalse(empty.isEnabledFor("404"));
        assertNull(empty.toRules());
    }
}
