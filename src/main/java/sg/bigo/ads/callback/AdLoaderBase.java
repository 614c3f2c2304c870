package sg.bigo.ads.callback;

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

/** AdLoaderBase, written from its callers in the part. */
public class AdLoaderBase extends sg.bigo.ads.callback.AdResultListener {
    public void notifyResult(int p0, java.lang.String p1) {}
    public void onError(Object p0, int p1, int p2, java.lang.String p3, Object p4) {}
    public void onEvent(java.lang.Object p0, java.lang.String[] p1) {}
    public void onLoadFailed(int p0, String p1) {}
    public void onReport(int p0, int p1, int p2, String p3, Object p4) {}
}
