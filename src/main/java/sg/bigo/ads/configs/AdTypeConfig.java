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

/** AdTypeConfig, written from its callers in the part. */
public class AdTypeConfig {
    public AdTypeConfig() {}
    public AdTypeConfig(java.lang.Object p0, java.lang.String p1) {}
    public Object applyOverride(java.lang.String p0, java.lang.String p1) { return null; }
    public void clear() {}
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
