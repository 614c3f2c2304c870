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

/** g, written from its callers in the part. */
public class g {
    public static class a_2 {
        public a_2() {}
        public a_2(sg.bigo.ads.api.core.b p0, sg.bigo.ads.adinfo.n p1, sg.bigo.ads.api.b p2, android.content.Context p3, android.content.Context p4) {}
        public static boolean a;
        public static boolean a() { return false; }
    }
}
