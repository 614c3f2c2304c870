package com.bytedance.sdk.openadsdk.core.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.template.status.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJsonBuilderTest {

    @Test
    public void theAdsInlineTemplateIsParsedAndABadOneIsReportedAsAParseError() throws Exception {
        List<String> heard = new ArrayList<>();
        StatusCallback log = new StatusCallback() {
            public void onStart(String key) { heard.add("start " + key); }
            public void onSuccess(String stage) { heard.add("ok " + stage); }
            public void onError(int code, String message, String stage) { heard.add("error " + code + " " + stage); }
        };
        AdModel ad = new AdModel(new JSONObject().put("dynamic_type", 7)
                .put("template", new JSONObject().put("data", "{\"w\":3}")));
        assertEquals(3, AdJsonBuilder.parseTemplateJson(ad, log).getInt("w"));
        assertTrue(AdJsonBuilder.isTypeSeven(ad));

        AdModel broken = new AdModel(new JSONObject().put("template", new JSONObject().put("data", "{")));
        assertNull(AdJsonBuilder.parseTemplateJson(broken, log));
        assertEquals(StringDecoder.decode(42384) + "{", AdJsonBuilder.getLastMessage());
        String key = StringDecoder.decode(8709);
        assertEquals(List.of("start " + key, "ok " + StringDecoder.decode(11670),
                "start " + key, "error 2 " + StringDecoder.decode(11670)), heard);
    }
}
