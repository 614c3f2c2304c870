package com.belrenor.webbridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import com.belrenor.audiovolume.MraidCommands;
import com.belrenor.sdk.basead.mraid.MraidWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The MRAID page's native side: an open command is echoed to the page and its url handed to the
 * command handler; a volume change heard by the page's monitor reaches the page as a script url
 * carrying the new value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MraidPageTest {

    @Test
    public void openCommandReachesHandler() {
        MraidWebView page = new MraidWebView(RuntimeEnvironment.getApplication());
        final List<String> opened = new ArrayList<>();
        MraidCommandDispatcher dispatcher = new MraidCommandDispatcher();
        dispatcher.webView = page;
        dispatcher.listener = new MraidCommands() {
            public void open(String url) { opened.add(url); }
            public void close() { }
            public void unload() { }
            public void useCustomClose(boolean isCustomClose) { }
            public void expand(String url, boolean useCustomClose) { }
        };

        dispatcher.open("{\"" + StringDecoder.decode(97) + "\":\"http://127.0.0.1/landing\"}");

        assertEquals(1, opened.size());
        assertEquals("http://127.0.0.1/landing", opened.get(0));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(StringDecoder.decode(5840)));
    }

    @Test
    public void volumeChangeIsPushedIntoPage() {
        MraidWebView page = new MraidWebView(RuntimeEnvironment.getApplication());

        new ExposureRatioCallback(page).onVolumeChanged(0.5);

        assertEquals(StringDecoder.decode(58666) + "0.5" + StringDecoder.decode(411),
                shadowOf(page).getLastLoadedUrl());
    }
}
