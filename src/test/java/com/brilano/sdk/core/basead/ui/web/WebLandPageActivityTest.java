package com.brilano.sdk.core.basead.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A landing address the WebView cannot show is handed to the app that handles it, and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class WebLandPageActivityTest {

    @Test
    public void appLinkIsHandedOnAndThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, WebLandPageActivity.class);
        start.putExtra(WebLandPageActivity.EXTRA_3, "market://details?id=com.example.game");

        ActivityController<WebLandPageActivity> controller = Robolectric.buildActivity(WebLandPageActivity.class, start).create();

        assertTrue(controller.get().isFinishing());
        assertEquals(1, controller.get().loadState);
        Intent handedOn = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game"), handedOn.getData());
    }
}
