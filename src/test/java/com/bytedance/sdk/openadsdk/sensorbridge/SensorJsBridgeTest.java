package com.bytedance.sdk.openadsdk.sensorbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.SigL360;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorJsBridgeTest {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final BridgeHost host = BridgeHost.create(RuntimeEnvironment.getApplication(),
            new WebView(RuntimeEnvironment.getApplication()), (name, data) -> calls.add("event " + name),
            new JsCallback() {
                public void onData(JSONObject data) { calls.add("data " + data.optString("kind")); }
                public void onError(int code, String message) { calls.add("error " + code); }
                public void onClose() { calls.add("close"); }
            });
    private final String status = SigL360.d(395);

    @Test
    public void pageReadsWhoHostsItAndFollowsItsOwnLifecycle() throws Exception {
        host.setAppId("app-1").setSdkVersion("5.1").setPlatformName("android").addParam("bridge", "2");
        JSONObject info = host.invokeHandler(SigL360.d(14039), null);
        assertEquals(1, info.getInt(status));
        assertEquals("android", info.getString(SigL360.d(27545)));
        assertEquals("5.1", info.getString(SigL360.d(25549)));
        assertEquals("app-1", info.getString(SigL360.d(67842)));
        assertEquals("2", info.getString("bridge"));
        assertTrue(info.getJSONArray(SigL360.d(67844)).toString().contains(SigL360.d(75622)));

        host.invokeHandler(SigL360.d(75635), null);
        assertTrue(host.invokeHandler(SigL360.d(75634), null).getBoolean("started"));

        assertEquals(-1, host.invokeHandler(SigL360.d(75639), null).getInt(status));
        host.invokeHandler(SigL360.d(75656), new JSONObject().put("kind", "score"));
        assertEquals(1, host.invokeHandler(SigL360.d(75639), null).getInt(status));

        host.invokeHandler(SigL360.d(75649), null);
        assertEquals(-1, host.invokeHandler("no-such-call", null).getInt(status));
        assertEquals(List.of("data score", "close"), calls);
    }

    @Test
    public void watchdogTellsTheHostOnceThePageWentSilent() throws Exception {
        WatchdogTimer watchdog = new WatchdogTimer(host, 50);
        watchdog.setLastActivityTime(System.currentTimeMillis());
        watchdog.start(10);
        long end = System.currentTimeMillis() + 5000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(watchdog.isShutdown());
        assertEquals(List.of("error 0"), calls);
    }
}
