package sg.bigo.ads.adsource;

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

/** AdViewUtils, written from its callers in the part. */
public class AdViewUtils {
    public static void registerClickArea(android.view.View p0, android.view.View p1, int p2, sg.bigo.ads.core.adview.AdViewClickListener p3, int p4) {}
}
