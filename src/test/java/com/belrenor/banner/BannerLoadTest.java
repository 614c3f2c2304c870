package com.belrenor.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.out.TemplateBannerView;
import com.belrenor.listener.AdCallback;
import com.belrenor.model2.AdCampaign;
import com.belrenor.model2.Campaign3;
import com.belrenor.sdk.BannerSize2;
import com.belrenor.task.FailTask;
import com.belrenor.task.LoadTask;
import com.belrenor.task.PreloadRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A pending banner load: its campaign shows in the template view and the banner's listener hears the
 * load, and the impression once the banner is exposed; a load without a campaign, or a failed one,
 * is told as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerLoadTest {
    private final List<String> heard = new ArrayList<>();
    private TemplateBannerView view;
    private BannerController controller;

    @Before
    public void setUp() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        view = new TemplateBannerView(RuntimeEnvironment.getApplication());
        BannerSize2 size = new BannerSize2();
        size.width = 320;
        size.height = 50;
        controller = new BannerController(view, size, "unit-1", "placement-1");
        controller.callback = new AdCallback() {
            public void onLoadSuccessed() { heard.add("loaded"); }
            public void onLoadFailed(String msg) { heard.add("failed " + msg); }
            public void onLogImpression() { heard.add("impression"); }
            public void showFullScreen() { }
            public void closeFullScreen() { }
            public void onClick(Campaign3 campaign) { }
            public void onLeaveApp() { }
            public void onCloseBanner() { }
        };
    }

    @Test
    public void pendingLoadShowsCampaignAndTellsImpressionWhenExposed() {
        Campaign3 campaign = new Campaign3();
        campaign.appName = "Game";
        controller.adData = new AdCampaign();
        controller.adData.items = new ArrayList();
        controller.adData.items.add(campaign);

        new LoadTask(new PreloadRecord(), new BannerHolder(controller), "").run();

        assertTrue(view.isReady());
        assertFalse(controller.pendingLoad);
        assertEquals(java.util.Arrays.asList("loaded"), heard);

        controller.visible = true;
        controller.foreground = true;
        controller.refreshExposure();
        controller.refreshExposure();
        assertEquals(java.util.Arrays.asList("loaded", "impression"), heard);
    }

    @Test
    public void loadWithoutCampaignOrFailedLoadIsToldAsFailure() {
        new LoadTask(new PreloadRecord(), new BannerHolder(controller), "").run();
        assertFalse(controller.pendingLoad);
        assertFalse(view.isReady());

        ApiError state = new ApiError(1);
        state.flag = true;
        new FailTask(new PreloadRecord(), new BannerHolder(controller), state).run();
        assertFalse(state.flag);
        assertEquals(java.util.Arrays.asList("failed " + StringDecoder.decode(71503), "failed " + StringDecoder.d(44469)), heard);
    }
}
