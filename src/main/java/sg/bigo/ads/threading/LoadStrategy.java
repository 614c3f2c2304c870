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

/** LoadStrategy, written from its callers in the part. */
public class LoadStrategy extends java.util.concurrent.ThreadPoolExecutor {
    public LoadStrategy(String p0, int p1, boolean p2) { super(p1, p1, 30L, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<Runnable>(), r -> new Thread(r, p0)); allowCoreThreadTimeOut(!p2); }
}
