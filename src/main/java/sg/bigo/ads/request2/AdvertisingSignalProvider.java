package sg.bigo.ads.request2;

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

/** AdvertisingSignalProvider, written from its callers in the part. */
public class AdvertisingSignalProvider {
    public Object failureTimes;
    public java.util.concurrent.atomic.AtomicInteger state;
    public boolean canLoad(java.lang.String p0) { return false; }
    public static AdvertisingSignalProvider getInstance() { return null; }
    public void markReady() {}
    public static boolean shouldRecord(java.util.Map<java.lang.String,java.lang.Long> p0, java.lang.String p1) { return false; }
}
