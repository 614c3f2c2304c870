package sg.bigo.ads.ax;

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
    public b() {}
    public b(android.content.Context p0, sg.bigo.ads.ay.a_2 p1, boolean p2, sg.bigo.ads.core.player.b p3) {}
    public static boolean a(Object p0, Object p1) {}
    public interface a_2 {
        void a(sg.bigo.ads.ax.a_2 p0);
        void a(sg.bigo.ads.ax.a_2 p0, int p1, long p2);
        void a(sg.bigo.ads.ax.a_2 p0, String p1, long p2, long p3);
        void b(sg.bigo.ads.ax.a_2 p0);
        void c(sg.bigo.ads.ax.a_2 p0);
    }
}
