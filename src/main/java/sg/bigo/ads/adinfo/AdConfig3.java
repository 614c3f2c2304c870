package sg.bigo.ads.adinfo;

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

/** AdConfig3, written from its callers in the part. */
public interface AdConfig3 extends sg.bigo.ads.adinfo.AdConfig2 {
    boolean getBool(String p0);
    boolean getBoolean(java.lang.String p0);
    float getFloat(String p0);
    int getInt(String p0);
    Object getInt(java.lang.String p0, int p1);
    int getIntOrDefault(String p0, int p1);
    default sg.bigo.ads.adinfo.AdConfig3 remapKeys(java.util.Map<String, String> p0) { return null; }
}
