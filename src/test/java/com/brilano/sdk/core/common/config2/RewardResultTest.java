package com.brilano.sdk.core.common.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.SigL360;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rewarded show's result record: flags as 1/2, the network's ids only from a nested map. */
@RunWith(RobolectricTestRunner.class)
public class RewardResultTest {

    @Test
    public void rewardResultCarriesFlagsAndTheNetworksIds() throws Exception {
        Map<String, Object> ids = new HashMap<>();
        ids.put(SigL360.d(102436), "net");
        ids.put(SigL360.d(102437), "42");
        Map<String, Object> networkInfo = new HashMap<>();
        networkInfo.put(SigL360.d(32236), ids);

        JSONObject json = NetworkInfo.create(true, "http://127.0.0.1/log", false, networkInfo).toJson();
        assertEquals(1, json.getInt(SigL360.d(720)));
        assertEquals(1, json.getInt(SigL360.d(102438)));
        assertEquals(2, json.getInt(SigL360.d(2512)));
        assertEquals("http://127.0.0.1/log", json.getString(SigL360.d(97)));
        assertEquals("net", json.getString(SigL360.d(87814)));
        assertEquals("42", json.getString(SigL360.d(102439)));

        networkInfo.put(SigL360.d(32236), "not a map");
        JSONObject plain = NetworkInfo.create(false, null, true, networkInfo).toJson();
        assertEquals(2, plain.getInt(SigL360.d(102438)));
        assertFalse(plain.has(SigL360.d(87814)));
    }
}
