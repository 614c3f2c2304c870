package sg.bigo.ads.api.core;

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

/** AdCoreUtils, written from its callers in the part. */
public class AdCoreUtils {
    public static Object encode(java.lang.Object p0) { return null; }
    public static boolean isAutoVisibleType(Object p0) { return false; }
    public static boolean isDefaultEnabledType(int p0) { return false; }
    public static boolean isSizedType(java.lang.Integer p0) { return false; }
    public static boolean isValid(java.lang.Object p0) { return false; }
    public static boolean needsRawJson(int p0) { return false; }
}
