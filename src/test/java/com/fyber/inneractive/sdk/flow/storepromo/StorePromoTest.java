package com.fyber.inneractive.sdk.flow.storepromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.StringDecoder;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.storepromo.controller.StorePromoController;
import com.fyber.inneractive.sdk.flow.storepromo.loader.i;
import com.fyber.inneractive.sdk.flow.storepromo.model.d;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.model.vast.v;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.player.n;
import com.fyber.inneractive.sdk.response.AdResponse3;
import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import fyberserver.FyberAdServer;

/**
 * The store promo, started by the video flow (n) of a VAST answer that has its data: its resources and template are fetched from the 127.0.0.1 ad server, the page is
 * built from them and loaded in the promo's web view, and a resource over the size limit fails the
 * promo with a failure event.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePromoTest {
    private final FyberAdServer server = new FyberAdServer();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + server.start(18705);
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AdEventRequest.eventsUrl = base + "/events";
        server.media.put("icon", "ICON".getBytes(StandardCharsets.UTF_8));
        server.media.put("shot0", "S0".getBytes(StandardCharsets.UTF_8));
        server.media.put("page", ("<html>" + i.a + "|" + i.k + "|" + i.m + "</html>").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        AdEventRequest.eventsUrl = null;
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500 && !done.getAsBoolean(); n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The video flow of a VAST answer with store promo data starts the promo: one request per screenshot, the icon, the template.
    private b startPromo(String secondShot) {
        v ad = new v();
        ad.a = base + "/media/icon";
        ad.b = "Promo App";
        ad.c = base + "/media/page";
        ad.f.add(base + "/media/shot0");
        ad.f.add(base + "/media/" + secondShot);
        ad.h = new d();
        ad.h.a = "4.5";
        ad.h.b = "Games";
        ad.h.c = "2000000";
        ad.i = "Publisher";
        AdResponse3 response = new AdResponse3();
        response.clickUrl = StringDecoder.decode(155) + "://details?id=com.example.promo";
        response.mediaContainer = new VastMediaContainer();
        response.mediaContainer.promo = ad;
        x adFlow = new x();
        adFlow.a = new InneractiveAdRequest("spot1");
        adFlow.b = response;
        n flow = new n(RuntimeEnvironment.getApplication(), response, null, adFlow.a, adFlow, null);
        assertEquals(response.mediaContainer.endCardController, flow.t_2);
        return flow.v;
    }

    @Test
    public void thePageIsBuiltFromTheDownloadsAndShownWhenItHasLoaded() throws Exception {
        server.media.put("shot1", "S1".getBytes(StandardCharsets.UTF_8));
        b promo = startPromo("shot1");
        await(() -> promo.d != null && shadowOf(promo.d.bridge.loader.a).getLastLoadDataWithBaseURL() != null);

        StorePromoController controller = promo.d;
        assertNotNull(controller);
        // The flow reported the promo it found, with the template url.
        await(() -> server.hits.stream().anyMatch(hit -> hit.contains("VAST_EVENT_SP_DETECTED")));
        assertTrue(server.hits.stream().anyMatch(hit -> hit.contains("VAST_EVENT_SP_DETECTED") && hit.replace("\\/", "/").contains(base + "/media/page")));
        assertEquals(2, promo.g);
        // Resources sorted by index: the icon (-1) comes before the screenshots in their order.
        assertEquals("<html>Promo App|ICON|S0S1</html>", shadowOf(controller.bridge.loader.a).getLastLoadDataWithBaseURL().data);

        // The page's "loaded" call goes by a hidden name, so the host is told directly.
        controller.bridge.loader.onLoadFinished();
        assertTrue(controller.bridge.loaded);
        assertNotNull(controller.promoView);
        assertEquals(controller.bridge.webView, controller.promoView.contentView);
        await(() -> server.hits.stream().anyMatch(hit -> hit.contains("VAST_EVENT_SP_LOADED")));
        assertTrue(server.hits.stream().anyMatch(hit -> hit.contains("VAST_EVENT_SP_LOADED") && hit.replace("\\/", "/").contains(base + "/media/page")));

        // The page's install action opens the ad's click url: here the store.
        controller.bridge.onAction(1, new AdTracking());
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(promo.b.clickUrl, store.getDataString());
    }

    @Test
    public void aResourceOverTheSizeLimitFailsThePromo() throws Exception {
        server.media.put("big", new byte[307201]);
        b promo = startPromo("big");
        await(() -> server.hits.stream().anyMatch(hit -> hit.contains("ERROR_STORE_PROMO_FAILURE")));

        assertTrue(server.hits.stream().anyMatch(hit -> hit.contains("ERROR_STORE_PROMO_FAILURE") && hit.contains("FILE_SIZE_EXCEEDS_LIMIT")));
        assertTrue(promo.a.h);
        assertTrue(promo.a.e.isEmpty());
        assertNull(promo.d);
    }
}
