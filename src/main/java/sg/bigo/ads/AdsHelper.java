package sg.bigo.ads;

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

/** AdsHelper, written from its callers in the part. */
public class AdsHelper {
    public static Object adsDefaults() { return null; }
    public static Object bannerDefaults() { return null; }
    public Object defaultKey() { return null; }
    public Object resolve(java.lang.Object p0, java.lang.String p1) { return null; }
    public static Object splashDefaults() { return null; }
}
