package alsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.ads.util.Constant;
import com.yk.e.activity.DebugToolActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * The debug tool: the SDK's init answer opens it, and its sections load and show a unit through
 * the layer's loaders against the SDK server stand-in. (The tool's screen itself stops at its
 * hidden layout name, so the sections run on a screen that was never created.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugToolTest {
    private AdServer server;
    private DebugToolActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = Robolectric.buildActivity(DebugToolActivity.class).get();
        String host = com.yk.ads.util.IDUtil.getString(screen, MainSDK.HOST_SETTING);
        server = new AdServer();
        // A parallel fork running the app may hold the port for its run: wait until it is free.
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                server.start(android.net.Uri.parse(host).getPort());
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
        Constant.commonApi = host;
    }

    @After
    public void tearDown() {
        server.stop();
        ConfigManager.getInstance().update(new JSONObject());
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initAnswerWithTheDebugSwitchOpensTheTool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdk.getInstance().context = app;
        JSONObject switches = new JSONObject().put(StringDecoder.d(18534), true).put("delay", "0");
        JSONObject answer = new JSONObject().put(StringDecoder.d(2512), 1001).put(StringDecoder.d(184), switches);
        new InitResponseHandler(new InitTaskCallback(AdSdk.getInstance(), "", app, true, null))
                .execute(answer.toString());
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DebugToolActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rewardSectionLoadsThenPlaysItsUnit() throws Exception {
        ImageView icon = new ImageView(screen);
        SplashLoadClickListener section = new SplashLoadClickListener(screen, "reward-pos", icon);
        section.onClick(icon);
        waitFor(() -> section.loading);
        assertTrue(icon.isSelected());
        section.onClick(icon);
        waitFor(() -> !section.loading);
        assertFalse(icon.isSelected());
        assertEquals(StringDecoder.d(62250) + StringDecoder.d(19568), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashSectionLoadsThenShowsInItsFrame() throws Exception {
        FrameLayout frame = new FrameLayout(screen);
        ImageView icon = new ImageView(screen);
        SplashScreen section = new SplashScreen(screen, "splash-pos", frame, icon);
        section.onClick(frame);
        waitFor(() -> section.adLoaded);
        assertTrue(icon.isSelected());
        section.onClick(frame);
        waitFor(() -> !section.adLoaded);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(StringDecoder.d(19568), ShadowToast.getTextOfLatestToast());
    }
}
