package sg.bigo.ads.common.utils;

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

/** d, written from its callers in the part. */
public class d {
    public static boolean a(Object p0) { return false; }
    public static int b(Object p0) { return 0; }
    public static Object c(Object p0) { return null; }
    public static android.content.pm.PackageInfo e(Object p0, java.lang.String p1) { return null; }
    public static int f(java.lang.Object p0, java.lang.Object p1) { return 0; }
}
