package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AdLoader2 turns a placement's request into the ad server's request body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdRequestTest {
    private final List<KwaiError> errors = new ArrayList<>();
    private final Function1<KwaiError, Unit> onError = error -> {
        errors.add(error);
        return Unit.INSTANCE;
    };

    @Before
    public void setUp() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestCarriesTheImpressionAndTheAppInfo() throws Exception {
        KwaiAdRequest request = new KwaiAdRequest("placement-1", 1);
        request.impressionId = "imp-7";
        request.extraParams.put(StringDecoder.decode(15288), "2.5");

        AdService.AdRequest2 built = AdLoader2.INSTANCE.buildRequest("placement-1", request, false, onError);

        assertTrue(errors.isEmpty());
        assertEquals(ConfigKeys.requestUrl, built.getUrl());
        JSONObject body = new JSONObject(built.getBody());
        JSONObject impression = body.getJSONArray(StringDecoder.d(32030)).getJSONObject(0);
        assertEquals("imp-7", impression.getString("impressionId"));
        assertEquals(2.5, impression.getDouble("bidFloor"), 0.0);
        assertEquals("placement-1", body.getString(StringDecoder.d(745)));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                body.getJSONObject(StringDecoder.d(5431)).getString("packageName"));
    }

    @Test
    public void unreadableBidFloorStopsTheRequest() {
        KwaiAdRequest request = new KwaiAdRequest("placement-1", 1);
        request.extraParams.put(StringDecoder.decode(15288), "cheap");

        assertNull(AdLoader2.INSTANCE.buildRequest("placement-1", request, false, onError));
        assertEquals(1, errors.size());
        assertEquals(KwaiError.BID_FLOOR_ERROR, errors.get(0));
    }
}
