package sg.bigo.ads.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Node;
import android.database.Cursor;

/** CustomTabsConnection, written from its callers in the part. */
public class CustomTabsConnection {
    public androidx.browser.customtabs.CustomTabsClient client;
    public Object eventListener;
    public Object listener;
    public Object serviceConnection;
    public androidx.browser.customtabs.CustomTabsSession getSession() { return null; }
    public interface ConnectionListener {
        void onDisconnected();
        void onReady();
    }
    public static class LaunchCallback {
        public void onFallback(android.content.Context p0, sg.bigo.ads.browser.BrowserCheck.Result2 p1) {}
        public void onLaunched(sg.bigo.ads.browser.BrowserCheck.Result2 p0) {}
    }
}
