package com.belrenor.webbridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.preload.PreloadHelper;
import com.belrenor.sdk.basead.mraid.MraidBaseWebView;
import com.belrenor.sdk.basead.mraid.MraidWebView;
import com.belrenor.stats.KeyValuePair2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An MRAID ad page: its load is reported once and the loaded view kept under its key; an expanded
 * page shows in a dialog whose close button releases it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageLoadTest {

    @Test
    public void loadedPageIsKeptAndReportedOnce() {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        MraidWebView page = new MraidWebView(RuntimeEnvironment.getApplication());
        final List<String> outcomes = new ArrayList<>();
        MemorySignal callback = new MemorySignal() {
            @Override
            public void onSuccess() {
                outcomes.add("loaded");
            }

            @Override
            public void onFailure(KeyValuePair2 error) {
                outcomes.add("failed");
            }
        };
        String url = "http://127.0.0.1/page.html";

        new PageLoadTask(new AdRequestInfo(), new AdData(), 5, false, url, callback, page, "page-key").run();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, url);
        client.onReceivedError(page, -2, "gone", url);

        assertEquals(1, outcomes.size());
        assertEquals("loaded", outcomes.get(0));
        assertSame(page, PreloadHelper.pendingTasks.get("page-key"));
    }

    @Test
    public void expandedPageClosesAndIsReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MraidController controller = new MraidController();
        controller.contextRef = new WeakReference<>(activity);

        controller.expand("http://127.0.0.1/expanded.html", false);

        ExpandDialog dialog = controller.dialog;
        assertTrue(dialog.isShowing());
        MraidBaseWebView page = dialog.webView;
        assertEquals("http://127.0.0.1/expanded.html", shadowOf(page).getLastLoadedUrl());
        dialog.closeButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(dialog.webView);
        assertTrue(page.isDestroyed());
    }
}
