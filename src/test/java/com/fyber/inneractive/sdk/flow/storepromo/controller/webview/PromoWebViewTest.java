package com.fyber.inneractive.sdk.flow.storepromo.controller.webview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.fyber.inneractive.sdk.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The promo page's web view: it keeps the last click for the page's actions, and once destroyed its client reaches neither handler nor listener. */
@RunWith(RobolectricTestRunner.class)
public class PromoWebViewTest {
    @Test
    public void clickIsKeptAndDestroyDetachesTheClient() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        StorePromoWebViewClient client = new StorePromoWebViewClient((name, params) -> calls.add(name),
                (type, message, url) -> calls.add(message));
        StorePromoWebView view = new StorePromoWebView(client);
        assertNull(view.getLastClickedLocation());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNotNull(view.getLastClickedLocation());

        view.destroy();
        assertNull(client.handler);
        assertNull(client.listener);
        assertTrue(calls.isEmpty());
    }
}
