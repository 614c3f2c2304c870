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

/** CustomTabsCallback, written from its callers in the part. */
public class CustomTabsCallback extends androidx.browser.customtabs.CustomTabsServiceConnection {
    public CustomTabsCallback() {}
    public CustomTabsCallback(sg.bigo.ads.browser.CustomTabsConnection p0) {}
    public void onCustomTabsServiceConnected(android.content.ComponentName p0, androidx.browser.customtabs.CustomTabsClient p1) {}
    public void onServiceDisconnected(android.content.ComponentName p0) {}
}
