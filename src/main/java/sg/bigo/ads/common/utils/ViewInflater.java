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

/** ViewInflater, written from its callers in the part. */
public class ViewInflater {
    public static View inflate(Context p0, int p1, ViewGroup p2, boolean p3) { try { return android.view.LayoutInflater.from(p0).inflate(p1, p2, p3); } catch (Exception e) { return null; } }
}
