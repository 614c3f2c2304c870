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

/** BitmapUtils, written from its callers in the part. */
public class BitmapUtils {
    public static android.graphics.Bitmap createRatingBitmap(android.content.Context p0, float p1, int p2, int p3, int p4) { return null; }
    public static Bitmap decodeFile(java.lang.String p0, android.content.Context p1) { return null; }
}
