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

/** AdListener2, written from its callers in the part. */
public interface AdListener2 {
    void notifyError(int p0, int p1, int p2, String p3, android.util.Pair<sg.bigo.ads.api.AdInfo2, sg.bigo.ads.adinfo.AdConfig2> p4);
    void notifyLoaded(int p0, Object p1, Object[] p2);
}
