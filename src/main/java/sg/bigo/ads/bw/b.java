package sg.bigo.ads.bw;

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
    public static int b(Object p0) { return 0; }
    public static int d(java.lang.Object p0) { return 0; }
    public static int f(java.lang.Object p0) { return 0; }
    public static void g(android.content.Context p0) {}
    public static void i(android.content.Context p0) {}
}
