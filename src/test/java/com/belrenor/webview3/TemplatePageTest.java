package com.belrenor.webview3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTLayout;
import com.belrenor.filecache.CacheStore;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.jsbridge.ViewRegistry;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.jsbridge2.UrlDispatcher;
import com.belrenor.model2.Campaign3;
import com.belrenor.reflect.MethodHolder;
import com.belrenor.settings.AdUnitConfig;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reward load's template page: the shared WebViewLoader builds it with its layouts in the template
 * bridge's view map, the page's ready state marks the offer's preview ready and tells the load, and
 * a call the page makes reaches the template bridge through the page's plug-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplatePageTest {

    private static final class Heard implements LoadListener {
        int loaded;
        ApiError error;

        @Override
        public void onLoaded() {
            loaded++;
        }

        @Override
        public void onError(ApiError e) {
            error = e;
        }
    }

    @Test
    public void theTemplatePageIsBuiltAndItsCallsReachTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        Campaign3 offer = new Campaign3();
        offer.adId = "offer1";
        offer.previewLink = "http://127.0.0.1/preview.html";
        CopyOnWriteArrayList<Campaign3> offers = new CopyOnWriteArrayList<>();
        offers.add(offer);
        Heard heard = new Heard();

        SessionRegistry.loader.buildAdView(null, false, false, "req1", "user1", "unit1", offer.previewLink, 2, offer,
                offers, offer.previewLink, "unit1", new AdUnitConfig(), heard);

        LinkedHashMap<String, View> views = ViewRegistry.instance.getViewMap("unit1", "req1");
        assertEquals(2, views.size());
        WindVaneWebView page = null;
        for (View view : views.values()) {
            if (view instanceof AnythinkBTLayout && ((AnythinkBTLayout) view).webView != null) {
                page = ((AnythinkBTLayout) view).webView;
            }
        }
        assertEquals(offer.previewLink, shadowOf(page).getLastLoadedUrl());

        ((AdWebViewClient) shadowOf(page).getWebViewClient()).readyState(page, 1);
        assertEquals(1, heard.loaded);
        String separator = StringDecoder.decode(638);
        assertTrue(CacheStore.instance.isCachedKey("unit1" + separator + "req1" + separator + offer.previewLink));

        // The page asks for a reward container: the dispatcher calls the page's object by the method name.
        BridgeContext call = new BridgeContext();
        call.webView = page;
        call.methodName = "createContainer";
        call.target = page.getJsObject("any");
        call.holder = new MethodHolder(call.target.getClass(), call.methodName, new Class[]{Object.class, String.class});
        call.args = new JSONObject().put(StringDecoder.decode(6429), "unit2").put(StringDecoder.decode(184),
                new JSONObject().put(StringDecoder.decode(5555), Campaign3.toJson(offer))).toString();
        Message message = Message.obtain();
        message.what = 1;
        message.obj = call;
        int before = NativeViewBridge.unitIds.size();
        assertTrue(((UrlDispatcher) page.getSignalCommunication()).handleMessage(message));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, NativeViewBridge.unitIds.size());
        assertTrue(NativeViewBridge.unitIds.containsValue("unit2"));
    }
}
