package sg.bigo.ads.ci;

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

/** g, written from its callers in the part. */
public class g {
    public static boolean a() { return false; }
    public static boolean a(Object p0) { return false; }
    public static class a_2 {
        public static boolean a;
        public Object b;
        public Object c;
    }
}
