package com.belrenor.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.countdown.CountdownHolder;
import com.belrenor.embed.BaseViewHolder;
import com.belrenor.expressad.video.module.AnythinkBaseView;
import com.belrenor.handler.HandlerChain;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reward view's controller: a campaign chosen in an embedded template view goes to that view
 * (its campaign, and event 105 with the tap place and the position), a close goes to it as 104,
 * and either releases the controller: its countdown stops and its bitmaps are recycled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardViewControllerTest {
    static final class Events extends HandlerChain {
        final List<Integer> codes = new ArrayList<>();
        final List<Object> payloads = new ArrayList<>();

        @Override
        public void dispatch(int code, Object payload) {
            codes.add(code);
            payloads.add(payload);
        }
    }

    private static RewardViewController controllerWithCountdownAndBitmap(Bitmap bitmap) {
        RewardViewController controller = new RewardViewController();
        controller.bitmapCache = new HashMap();
        controller.bitmapCache.put("picture", bitmap);
        controller.renderer = new CountdownHolder();
        controller.renderer.timer = new CountDownTimer(60_000L, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
        return controller;
    }

    @Test
    public void aChosenCampaignAndACloseReachTheEmbeddedViewAndReleaseTheController() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        AnythinkBaseView baseView = new AnythinkBaseView(app);
        Events events = new Events();
        baseView.eventHandler = events;
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(15759), new BaseViewHolder(baseView));
        Campaign3 first = new Campaign3();
        Campaign3 second = new Campaign3();

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        RewardViewController controller = controllerWithCountdownAndBitmap(bitmap);
        RewardViewController.onCampaignSelected(controller, params, Arrays.asList(first, second), 1);
        assertSame(second, baseView.campaign);
        assertEquals(Arrays.asList(105), events.codes);
        JSONObject payload = (JSONObject) events.payloads.get(0);
        assertEquals(1, payload.getInt(StringDecoder.decode(15851)));
        assertTrue(payload.has(StringDecoder.decode(16875)));
        assertNull(controller.renderer);
        assertNull(controller.handler);
        assertTrue(bitmap.isRecycled());
        assertTrue(controller.bitmapCache.isEmpty());

        RewardViewController closing = controllerWithCountdownAndBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        new CloseClickListener(closing, params).onClick(new View(app));
        assertEquals(Arrays.asList(105, 104), events.codes);
        assertEquals("", events.payloads.get(1));
        assertNull(closing.renderer);
        assertFalse(closing.bitmapCache.containsKey("picture"));
    }
}
