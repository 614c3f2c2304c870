package sg.bigo.ads.customtabs;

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

/** PrefetcherLaunchCallback, written from its callers in the part. */
public class PrefetcherLaunchCallback extends sg.bigo.ads.browser.CustomTabsConnection.LaunchCallback {
    public PrefetcherLaunchCallback() {}
    public PrefetcherLaunchCallback(sg.bigo.ads.customtabs.CustomTabsPrefetcher p0, sg.bigo.ads.customtabs.CustomTabsCallbacks.Callback p1, java.lang.String p2) {}
}
