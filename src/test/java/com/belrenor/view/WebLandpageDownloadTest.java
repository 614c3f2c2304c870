package com.belrenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.sdk.basead.ui.animplayerview.WebLandpagePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The landing page's downloads: a unit whose policy is not 2 blocks them; otherwise the host's
 * click handler takes an ad's deep link download first, and what it refuses, or what has no deep
 * link, is opened outside. The page's file chooser keeps its callback on the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebLandpageDownloadTest {
    private static final String URL = "http://127.0.0.1/app.apk";
    private Activity activity;
    private WebLandpagePlayerView page;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebLandpagePlayerView(activity);
        page.adRequestInfo = new AdRequestInfo();
        page.adRequestInfo.extraInfo = new AdSettings2();
        page.adRequestInfo.extraInfo.downloadPolicy = 2;
        page.adData = new AdData();
    }

    private String openedOutside() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void aBlockingPolicyStopsTheDownload() {
        page.adRequestInfo.extraInfo.downloadPolicy = 1;
        new WebDownloadListener(page, activity).onDownloadStart(URL, "", "", "", 1L);
        assertTrue(page.downloadBlocked);
        assertEquals(0, page.downloadState);
        assertNull(openedOutside());
    }

    @Test
    public void withoutADeepLinkTheDownloadOpensOutside() {
        new WebDownloadListener(page, activity).onDownloadStart(URL, "", "", "", 1L);
        assertFalse(page.downloadBlocked);
        assertEquals(11, page.clickAction);
        assertEquals(2, page.downloadState);
        assertEquals(URL, openedOutside());
    }

    @Test
    public void theHostHandlerTakesADeepLinkDownloadOrItOpensOutside() {
        page.adData.deepLinkUrl = "app://open";
        final boolean[] accept = {true};
        page.offerClickHandler = (context, adData, info, url) -> accept[0];
        new WebDownloadListener(page, activity).onDownloadStart(URL, "", "", "", 1L);
        assertEquals(6, page.clickAction);
        assertEquals(1, page.downloadHandleType);
        assertNull(openedOutside());

        accept[0] = false;
        new WebDownloadListener(page, activity).onDownloadStart(URL, "", "", "", 1L);
        assertEquals(7, page.clickAction);
        assertEquals(2, page.downloadHandleType);
        assertEquals(URL, openedOutside());
    }

    @Test
    public void theFileChooserKeepsItsCallbackOnTheView() {
        ValueCallback<Uri[]> chosen = value -> { };
        assertTrue(new WebLandpageChromeClient(page).onShowFileChooser(page.webView, chosen, null));
        assertSame(chosen, page.fileChooserCallback);
    }

    @Test
    public void withoutAnActivityTheFileChooserIsDeclined() {
        WebLandpagePlayerView appPage = new WebLandpagePlayerView(app);
        assertFalse(new WebLandpageChromeClient(appPage).onShowFileChooser(appPage.webView, value -> { }, null));
        assertNull(appPage.fileChooserCallback);
    }
}
