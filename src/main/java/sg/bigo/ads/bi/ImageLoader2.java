package sg.bigo.ads.bi;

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

/** ImageLoader2, written from its callers in the part. */
public class ImageLoader2 {
    public static Object loadBitmap(android.content.Context p0, java.lang.String p1, java.lang.Object p2, sg.bigo.ads.bi.ImageLoadCallback p3) { return null; }
    public static Object loadImage(android.content.Context p0, Object p1, java.lang.String p2, java.lang.Object p3, sg.bigo.ads.bi.ImageLoadCallback p4) { return null; }
}
