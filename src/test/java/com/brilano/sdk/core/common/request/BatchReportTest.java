package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.brilano.sdk.core.common.config2.TokenInfo;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token batch: its body carries the common parameters and each non-null entry. */
@RunWith(RobolectricTestRunner.class)
public class BatchReportTest {

    @Test
    public void bodyHoldsTheCommonParamsAndTheNonNullEntries() throws Exception {
        JSONObject raw = new JSONObject().put(SigL360.d(395), 3).put(SigL360.d(1571), "t1");
        BatchReport report = new BatchReport(Arrays.asList(TokenInfo.parse(raw), null));

        JSONObject body = new JSONObject(new String(report.getBody()));

        JSONArray entries = body.getJSONArray(StringDecoder.d(32092));
        assertEquals(1, entries.length());
        assertEquals("t1", entries.getJSONObject(0).getString(SigL360.d(1571)));
        assertTrue(body.has("sdk_version"));
    }
}
