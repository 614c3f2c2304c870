package sg.bigo.ads.cache2;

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

/** SecondaryReportWorker, written from its callers in the part. */
public class SecondaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public SecondaryReportWorker() {}
    public SecondaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, android.content.Context p2, java.lang.Object p3) {}
}
