package com.belrenor.webbridge4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belrenor.sdk.basead.webtemplet.WTWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web template's page view hands its client's events to the listener it holds at the time
 * (none: the view loads the url itself), stamps only the first page start, and once released it
 * leaves its parent and hands nothing on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplatePageEventsTest {
    static final class Recorder implements WebViewEventListener {
        final List<String> events = new ArrayList<>();

        public void onDetached(WebView view) { events.add("detached"); }
        public void onPageStarted(WebView view, String url, Bitmap favicon) { events.add("started " + url); }
        public void onPageFinished(WebView view, String url) { events.add("finished " + url); }
        public void onProgressChanged(WebView view, int newProgress) { events.add("progress " + newProgress); }
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            events.add("error " + errorCode + " " + failingUrl);
        }
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { events.add("ssl"); }
        public void onRenderProcessGone(WebView view) { events.add("gone"); }
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            events.add("override " + url);
            return true;
        }
    }

    @Test
    public void pageEventsReachTheViewsListenerUntilReleased() {
        WTWebView page = new WTWebView(RuntimeEnvironment.getApplication());
        WebViewClientDelegate client = new WebViewClientDelegate(page);
        assertFalse(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/a"));

        Recorder recorder = new Recorder();
        page.webEventListener = recorder;
        client.onPageStarted(page, "http://127.0.0.1/a", null);
        long firstStart = page.pageStartTime;
        assertTrue(firstStart > 0);
        client.onPageStarted(page, "http://127.0.0.1/b", null);
        assertEquals(firstStart, page.pageStartTime);
        client.onProgressChanged(page, 60);
        client.onReceivedError(page, -2, "no route", "http://127.0.0.1/b");
        client.onPageFinished(page, "http://127.0.0.1/b");
        assertTrue(client.shouldOverrideUrlLoading(page, "http://127.0.0.1/c"));
        assertEquals(List.of("started http://127.0.0.1/a", "started http://127.0.0.1/b", "progress 60",
                "error -2 http://127.0.0.1/b", "finished http://127.0.0.1/b", "override http://127.0.0.1/c"),
                recorder.events);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(page);
        page.release();
        assertTrue(page.isDestroyed());
        assertEquals(0, parent.getChildCount());
        assertNull(page.webEventListener);
        client.onPageFinished(page, "http://127.0.0.1/d");
        assertEquals(6, recorder.events.size());
    }
}
