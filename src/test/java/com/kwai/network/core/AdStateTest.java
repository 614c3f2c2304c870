package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An ad's riaid string is read into its feed items, in order, and its scenes; a broken string gives no state.
 * An ad counts as ready only when its state was made for the expected URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdStateTest {
    @Test
    public void riaidStringIsReadIntoFeedAndSceneItems() {
        byte[] wire = {
            18, 2, 8, 3,   // feed item: kind 3
            18, 2, 8, 5,   // feed item: kind 5
            26, 0          // an empty scene
        };
        AdState state = IoUtils.parseAdState(Base64.encodeToString(wire, Base64.NO_WRAP));

        assertEquals(2, state.feedItems.length);
        assertEquals(3, state.feedItems[0].kind);
        assertEquals(5, state.feedItems[1].kind);
        assertEquals(1, state.sceneItems.length);
        assertNull(state.sceneItems[0].record);
        assertNull(IoUtils.parseAdState(Base64.encodeToString(new byte[] {18, 9, 8}, Base64.NO_WRAP)));
    }

    @Test
    public void stateMatchesOnlyItsOwnUrlPrefix() {
        AdState state = new AdState();
        state.url = "https://render.example/page?id=1";

        assertTrue(IoUtils.checkConfigUrl("https://render.example/", state));
        assertFalse(IoUtils.checkConfigUrl("https://other.example/", state));
        assertFalse(IoUtils.checkConfigUrl("https://render.example/", new AdState()));
        assertFalse(IoUtils.checkConfigUrl("https://render.example/", null));
    }
}
