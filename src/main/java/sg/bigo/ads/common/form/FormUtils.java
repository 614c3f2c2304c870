package sg.bigo.ads.common.form;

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

/** FormUtils, written from its callers in the part. */
public class FormUtils {
    public static Object language;
    public static Object locale;
    public static Map<String, Object> getFormData(int p0) { return null; }
    public static String getString(android.content.Context p0, int p1) { return p0.getString(p1); }
    public static void reportFormData(int p0, java.util.Map<java.lang.String,java.lang.Object> p1) {}
    public static void reportFormState(int p0, int p1) {}
    public static String resolveValue(String p0, Map<String, Object> p1) { Object v = p1 == null || p0 == null ? null : p1.get(p0); return v == null ? null : String.valueOf(v); }
}
