package sg.bigo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.prefs.AdPrefs;

/** Init tells its listener on the main thread and opens the SDK's own preference store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InitTest {
    @Test
    public void initReachesListenerAndStore() {
        AtomicBoolean done = new AtomicBoolean();
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), () -> done.set(true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get() && BigoAdSdk.isInitialized());
        AdPrefs.setToken("t-1");
        assertEquals("t-1", AdPrefs.getToken());
    }

    @Test
    public void initJoinsTheSdkSettingsThatReportsAndPlayerRead() {
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The player read its retry switch through an unset AdManager and threw before init was joined.
        new sg.bigo.ads.player.VideoPlayer();
        AdPrefs.setToken("t-2");
        assertEquals("t-2", sg.bigo.ads.adinfo.AdManager.instance.getToken());
        assertEquals("", sg.bigo.ads.adinfo.AdManager.settings.getConfigId());
    }
}
