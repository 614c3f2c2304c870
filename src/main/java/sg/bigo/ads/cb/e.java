package sg.bigo.ads.cb;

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

/** e, written from its callers in the part. */
public interface e {
    void a(boolean p0);
    void a(int p0, Object p1, Object[] p2);
    void a(int p0, int p1, int p2, String p3, Object p4);
}
