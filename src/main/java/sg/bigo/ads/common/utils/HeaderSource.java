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

/** HeaderSource, written from its callers in the part. */
public class HeaderSource<T> {
    public java.util.List<String> get(java.lang.String p0) { return null; }
    public void putAll(java.util.Map<java.lang.String,java.util.List<java.lang.String>> p0) {}
    public void remove(java.lang.String p0) {}
}
