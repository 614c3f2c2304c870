package sg.bigo.ads.configs;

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

/** AdsConfig, written from its callers in the part. */
public class AdsConfig extends sg.bigo.ads.configs.AdTypeConfig {
    public AdsConfig() {}
    public AdsConfig(java.lang.Object p0) {}
    public Object lastRequestTime;
    public Object lastResponseTime;
    public int applyOverride(java.lang.String p0, java.lang.String p1) { return 0; }
    public void isDue() {}
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
