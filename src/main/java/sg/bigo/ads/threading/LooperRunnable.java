package sg.bigo.ads.threading;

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

/** LooperRunnable, written from its callers in the part. */
public class LooperRunnable implements java.lang.Runnable {
    public LooperRunnable() {}
    public LooperRunnable(android.os.Looper p0, sg.bigo.ads.threading.NamedHandler p1, sg.bigo.ads.threading.ScheduledRunnable p2) {}
    public void run() {}
}
