package com.belrenor.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.model2.Campaign3;

import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A template page asks its native view bridge for a reward container: the bridge makes it with the
 * page's campaign and reward, answers the page with the container's id, loads it when the page asks,
 * and answers a call about an id it does not know with a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeViewBridgeTest {

    private static String answer(String viewId) throws Exception {
        JSONObject ok = new JSONObject().put(StringDecoder.decode(395), 0)
                .put(StringDecoder.decode(184), new JSONObject().put(StringDecoder.decode(745), viewId));
        return Base64.encodeToString(ok.toString().getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void theBridgeMakesAndLoadsARewardContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        WindVaneWebView page = new WindVaneWebView(app);
        BridgeContext call = new BridgeContext();
        call.webView = page;
        Campaign3 campaign = new Campaign3();
        campaign.adId = "c1";
        JSONObject reward = new JSONObject().put(StringDecoder.decode(745), "r1")
                .put(StringDecoder.decode(53), "coins").put(StringDecoder.decode(6433), 5);
        JSONObject data = new JSONObject().put(StringDecoder.decode(5555), Campaign3.toJson(campaign))
                .put(StringDecoder.decode(6434), reward);
        NativeViewBridge bridge = new NativeViewBridge();

        bridge.createContainer(call, new JSONObject().put(StringDecoder.decode(6429), "unit1").put(StringDecoder.decode(184), data));
        String id = NativeViewBridge.unitIds.keySet().iterator().next();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(answer(id)));
        LinkedHashMap<String, View> views = bridge.getViewMap("unit1", NativeViewBridge.getInstanceRid(id));
        ATTempContainer container = (ATTempContainer) views.get(id);
        assertEquals("unit1", container.unitId);
        assertEquals("coins", container.reward.name);
        assertEquals("r1", container.rewardId);

        JSONObject load = new JSONObject().put(StringDecoder.decode(6429), "unit1").put(StringDecoder.decode(745), id)
                .put(StringDecoder.decode(184), new JSONObject());
        bridge.preloadView(call, load);
        assertEquals(1, container.getChildCount());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(answer(id)));

        bridge.preloadView(call, load.put(StringDecoder.decode(745), "unknown"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(StringDecoder.decode(87151)));
        assertTrue(!shadowOf(page).getLastLoadedUrl().contains(answer("unknown")));
    }

    @Test
    public void aViewPlacedBeforeAnAnchorLandsRightBeforeIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        WindVaneWebView page = new WindVaneWebView(app);
        BridgeContext call = new BridgeContext();
        call.webView = page;
        NativeViewBridge bridge = new NativeViewBridge();
        FrameLayout parent = new FrameLayout(app);
        parent.addView(new View(app));
        parent.addView(new View(app));
        View anchor = new View(app);
        parent.addView(anchor);
        View view = new View(app);
        LinkedHashMap<String, View> views = bridge.getViewMap("unit1", page.getRid());
        views.put("anchor", anchor);
        views.put("view", view);

        bridge.placeViewBefore(call, new JSONObject().put(StringDecoder.decode(6429), "unit1").put(StringDecoder.decode(745), "view")
                .put(StringDecoder.decode(184), new JSONObject().put(StringDecoder.decode(32533), "anchor")));
        assertEquals(2, parent.indexOfChild(view));
        assertEquals(3, parent.indexOfChild(anchor));
    }
}
