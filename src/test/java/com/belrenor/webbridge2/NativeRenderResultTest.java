package com.belrenor.webbridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.animation.AnimationEvent;
import com.belrenor.callback.ShowListener;
import com.belrenor.core.SdkCore;
import com.belrenor.event.AdEventReporter;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.model2.Campaign3;
import com.belrenor.reporting.ReportUtil;
import com.belrenor.reward.ReportData;
import com.belrenor.rewardplayer.BTContainerCallbackImpl;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A template container's native render result: the rendered view replaces the container's
 * content, the reward activity's show listener hears the show and the first campaign's
 * impression goes out to its tracking server (here on 127.0.0.1); a failed render tells the
 * listener why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeRenderResultTest {
    static final class Shows implements ShowListener {
        int shows;
        String failure;

        @Override public void onAdShow() { shows++; }
        @Override public void onEndcardShow() { }
        @Override public void onVideoComplete() { }
        @Override public void onShowFail(String message) { failure = message; }
        @Override public void onAdClose(boolean completed, ReportData reward) { }
        @Override public void onAdCloseWithIVReward(boolean completed, int rewardAmount) { }
    }

    private static AnythinkBTContainer container(Context context, Shows shows) {
        AnythinkBTContainer container = new AnythinkBTContainer(context);
        ATRewardVideoActivity activity = new ATRewardVideoActivity();
        activity.showRewardListener = shows;
        container.setBTContainerCallback(new BTContainerCallbackImpl(activity));
        container.setShowRewardVideoListener(shows);
        container.setUnitId("unit1");
        return container;
    }

    @Test
    public void renderedViewIsShownAndItsImpressionGoesOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        CountDownLatch hit = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            hit.countDown();
        });
        server.start();
        try {
            Shows shows = new Shows();
            AnythinkBTContainer container = container(context, shows);
            container.contentLayout = new FrameLayout(context);
            container.contentLayout.addView(new View(context));
            Campaign3 campaign = new Campaign3();
            campaign.trackingLink = "http://127.0.0.1:" + server.getAddress().getPort() + "/track";
            container.setCampaigns(Collections.singletonList(campaign));
            AnimationEvent event = new AnimationEvent();
            event.view = new TextView(context);

            new AdLoadListener2(container).onResult(event);

            assertEquals(1, container.contentLayout.getChildCount());
            assertSame(event.view, container.contentLayout.getChildAt(0));
            assertEquals(1, shows.shows);
            assertTrue(AdEventReporter.fireTimes.containsKey(campaign.getTrackingUrl()));
            assertTrue(hit.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedRenderTellsTheShowListenerWhy() {
        Context context = RuntimeEnvironment.getApplication();
        Shows shows = new Shows();
        AnythinkBTContainer container = container(context, shows);

        new AdLoadListener2(container).onError(4);
        assertEquals(StringDecoder.decode(6422) + StringDecoder.decode(6420) + ReportUtil.codeOf(4)
                + StringDecoder.decode(6421) + ReportUtil.messageOf(4), shows.failure);

        // No layer to put the view in: the same failure, without detail.
        AnimationEvent event = new AnimationEvent();
        event.view = new TextView(context);
        new AdLoadListener2(container).onResult(event);
        assertEquals(StringDecoder.decode(6422), shows.failure);
        assertEquals(0, shows.shows);
    }
}
