package sg.bigo.ads.logging;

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

/** Logger2, written from its callers in the part. */
public class Logger2 {
    public static void log(java.lang.String p0, java.lang.String p1) {}
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
    public static void logWithLevel(int p0, java.lang.String p1, java.lang.String p2) {}
}
