package com.belrenor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.model2.Campaign3;
import com.belrenor.splash2.SplashAdSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A splash load gives one result: the page's ready state or a cache failure decides it, and what
 * comes after is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashLoadTest {

    private final List<String> failures = new ArrayList<>();

    private SplashController controller() {
        SplashController controller = new SplashController("unit", "app");
        controller.splashView = new ATSplashView(RuntimeEnvironment.getApplication());
        controller.adSession = new SplashAdSession();
        controller.adSession.statusListener = new SplashAdSession.StatusListener() {
            @Override
            public void onLoadSuccessed(int loadType) {
            }

            @Override
            public void onLoadFailed(String message, int loadType) {
                failures.add(message + "/" + loadType);
            }

            @Override
            public void isSupportZoomOut(boolean support) {
            }
        };
        return controller;
    }

    @Test
    public void readyPageLoadsTheCampaignAndLaterErrorsAreDropped() {
        SplashController controller = controller();
        Campaign3 campaign = new Campaign3();
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        SplashWebViewClient client = new SplashWebViewClient(new SplashLoadTask(controller, campaign, 2), controller.splashView, campaign);

        client.readyState(page, 1);

        assertSame(campaign, controller.currentCampaign);
        assertTrue(controller.splashView.isH5Ready());
        assertTrue(SplashStateHolder.h5State.jsReady);

        client.onReceivedError(page, -2, "gone", "about:blank");
        assertTrue(failures.isEmpty());
        assertFalse(SplashStateHolder.h5State.jsReady);
    }

    @Test
    public void pageNotReadyFailsTheLoad() {
        SplashController controller = controller();
        Campaign3 campaign = new Campaign3();
        SplashWebViewClient client = new SplashWebViewClient(new SplashLoadTask(controller, campaign, 2), controller.splashView, campaign);

        client.readyState(new WebView(RuntimeEnvironment.getApplication()), 0);

        assertEquals(1, failures.size());
        assertEquals(StringDecoder.decode(44384) + "/2", failures.get(0));
        assertFalse(controller.splashView.isH5Ready());
    }

    @Test
    public void cacheFailureIsReportedOnceThoughTheHandlerRepeatsIt() {
        SplashController controller = controller();
        Campaign3 campaign = new Campaign3();

        new SplashResourceListener(controller, campaign).onError("missing.zip", null);
        shadowOf(Looper.getMainLooper()).idle();
        // A late load success is dropped too.
        new SplashLoadCallback(controller, campaign).onLoaded("offer");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertEquals(StringDecoder.decode(31062) + "/2", failures.get(0));
        assertEquals(null, controller.currentCampaign);
    }

    @Test
    public void pageThatAlreadyHoldsTheRequestLoadsAtOnce() {
        SplashController controller = controller();
        controller.splashView.setSplashWebview();
        controller.splashView.getSplashWebview().setRequestId("rid-1");
        SplashStateHolder.h5State.pageFinished = true;
        Campaign3 campaign = new Campaign3();
        campaign.primaryQuery = "rid-1";

        SplashController.loadSplashWebView(2, controller, campaign, "about:blank");

        assertSame(campaign, controller.currentCampaign);
        assertTrue(controller.splashView.isH5Ready());
    }
}
