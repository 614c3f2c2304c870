package com.mbridge.msdk.video.bt.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBTempContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    private final a_2 component = new a_2();
    private com.mbridge.msdk.mbsignalcommon.windvane.a_2 call;

    private static String key(int id) {
        return StringDecoder.decode(id);
    }

    private static JSONObject answer(WebView page) throws Exception {
        String script = Shadows.shadowOf(page).getLastLoadedUrl();
        String prefix = "javascript:window.WindVane.onSuccess('";
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(new String(Base64.decode(script.substring(prefix.length(), script.lastIndexOf("');")), Base64.NO_WRAP)));
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        call = new com.mbridge.msdk.mbsignalcommon.windvane.a_2();
        call.b = new WindVaneWebView(app);
        call.b.setRid("rid-1");
    }

    @Test
    public void aPageMakesAWebViewThenHidesItAndAnUnknownViewIsAnError() throws Exception {
        component.j(call, new JSONObject().put(key(6429), "unit-web")
                .put(key(184), new JSONObject().put(key(513), "<p>ad</p>")));
        ShadowLooper.idleMainLooper();

        JSONObject made = answer(call.b);
        assertEquals(0, made.getInt(key(395)));
        String id = made.getJSONObject(key(184)).getString(key(745));
        View view = component.b("unit-web", "rid-1").get(id);
        assertTrue(view instanceof MBridgeBTWebView);

        component.n(call, new JSONObject().put(key(6429), "unit-web").put(key(745), id).put(key(184), new JSONObject()));
        assertEquals(View.GONE, view.getVisibility());

        component.n(call, new JSONObject().put(key(6429), "unit-web").put(key(745), "none").put(key(184), new JSONObject()));
        JSONObject error = answer(call.b);
        assertEquals(1, error.getInt(key(395)));
        assertEquals(key(32497), error.getString(key(710)));
    }

    @Test
    public void aRewardContainerKeepsItsUnitAndTheUnitSettingIsFiledUnderIt() throws Exception {
        component.h(call, new JSONObject().put(key(6429), "unit-reward").put(key(184), new JSONObject()
                .put(key(23350), new JSONObject())
                .put(key(6434), new JSONObject().put(key(53), "coins").put(key(6433), 5))));

        String id = answer(call.b).getJSONObject(key(184)).getString(key(745));
        assertTrue(component.b("unit-reward", "rid-1").get(id) instanceof MBTempContainer);
        assertEquals("unit-reward", component.f(id));
        assertEquals("unit-reward", component.d(id).toJson().getString(key(6429)));
    }

    @Test
    public void aWebViewLoadTakesItsLayoutFromTheCallsData() throws Exception {
        component.j(call, new JSONObject().put(key(6429), "unit-web").put(key(184), new JSONObject()));
        ShadowLooper.idleMainLooper();
        String id = answer(call.b).getJSONObject(key(184)).getString(key(745));

        component.N(call, new JSONObject().put(key(6429), "unit-web").put(key(745), id).put(key(184), new JSONObject()
                .put(key(1290), new JSONObject().put(key(513), "<p>ad</p>"))
                .put(key(843), new JSONObject().put(key(593), 320).put(key(594), 50))));

        MBridgeBTWebView view = (MBridgeBTWebView) component.b("unit-web", "rid-1").get(id);
        assertEquals(320, view.getViewWidth());
        assertEquals(50, view.getViewHeight());
    }
}
