package sg.bigo.ads.cw;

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

/** b, written from its callers in the part. */
public class b {
    public static boolean a() {}
    public static boolean a(Object p0) {}
    public static boolean a(Object p0, Object p1, Object p2, Object p3, long p4, int p5, java.lang.String p6, boolean p7, Object p8, Object p9, Object p10) {}
    public static boolean a(Object p0, Object p1, Object p2) {}
    public static Object b() { return null; }
}
