package com.fyber.inneractive.sdk.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.StringDecoder;
import com.fyber.inneractive.sdk.flow.ConfigService;
import com.fyber.inneractive.sdk.ignite.TapMode;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickProcessorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ClickResult> results = new ArrayList<>();

    private ClickProcessor click(String url) {
        AppContextHolder.context = app;
        ClickProcessor processor = new ClickProcessor(true, new ConfigService("unit"));
        processor.start(app, url, results::add, null, false, TapMode.NONE, null);
        shadowOf(Looper.getMainLooper()).idle();
        return processor;
    }

    @Test
    public void clicksReachTheBrowserAndStoreHandlers() {
        // The deep-link handler asks the package manager, which Robolectric can't answer in this
        // build (its guava is the android flavour), so it is not exercised here.
        click(StringDecoder.decode(9473) + "://" + StringDecoder.decode(9474) + "?" + StringDecoder.decode(97) + "="
                + Uri.encode("https://example.com/page"));
        assertEquals(ClickOutcome.OPENED_IN_EXTERNAL_BROWSER, results.get(0).status);
        assertEquals("https://example.com/page", shadowOf(app).getNextStartedActivity().getDataString());

        ClickProcessor store = click(StringDecoder.decode(155) + "://details?id=com.example.game");
        assertEquals(ClickOutcome.OPEN_GOOGLE_STORE, results.get(1).status);
        assertTrue(store.clickState.storeOpened);
        assertEquals(2, results.size());
    }
}
