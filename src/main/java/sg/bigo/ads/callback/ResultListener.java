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

/** ResultListener, written from its callers in the part. */
public class ResultListener<T0, T1, T2> {
    public void onError(Object p0, int p1, int p2, java.lang.String p3, sg.bigo.ads.adinfo.AdConfig2 p4) {}
    public void onLoaded(Object p0, sg.bigo.ads.api.AdInfo2 p1, sg.bigo.ads.api.core.AdResult[] p2) {}
}
