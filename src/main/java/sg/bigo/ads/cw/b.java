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

/** b, written from its callers in the part. */
public class b {
    public static void a() {}
    public static void a(sg.bigo.ads.request2.d p0) {}
    public static void a(sg.bigo.ads.api.core.o p0, java.lang.String p1, java.lang.String p2, long p3, long p4, int p5, java.lang.String p6, boolean p7, Object p8, Object p9, Object p10) {}
    public static void a(int p0, long p1, long p2) {}
    public static Object b() { return null; }
}
