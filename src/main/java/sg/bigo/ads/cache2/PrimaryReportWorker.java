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

/** PrimaryReportWorker, written from its callers in the part. */
public class PrimaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public PrimaryReportWorker() {}
    public PrimaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, sg.bigo.ads.cache2.CacheWorker.Callback p2, android.content.Context p3, java.lang.Object p4) {}
}
