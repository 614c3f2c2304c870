package sg.bigo.ads.database;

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

/** DbHelper, written from its callers in the part. */
public class DbHelper {
    public static Object delete(java.lang.String p0, java.lang.String p1, Object p2) { return null; }
    public static long insert(java.lang.String p0, android.content.ContentValues p1) { return 0L; }
}
