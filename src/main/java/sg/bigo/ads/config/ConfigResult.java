package sg.bigo.ads.config;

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

/** ConfigResult, written from its callers in the part. */
public class ConfigResult {
    public ConfigResult() {}
    public ConfigResult(java.lang.String p0, boolean p1) {}
    public ConfigResult(java.lang.String p0, boolean p1, boolean p2, int p3, java.lang.String p4) {}
    public int code;
    public String message;
    public boolean plain;
    public boolean success;
    public static ConfigResult error(java.lang.String p0, boolean p1, int p2, java.lang.String p3) { return null; }
}
