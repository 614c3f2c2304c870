package sg.bigo.ads.az;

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

/** DownloadTask, written from its callers in the part. */
public class DownloadTask {
    public DownloadTask() {}
    public DownloadTask(sg.bigo.ads.cache.CacheItem p0) {}
    public sg.bigo.ads.cache.CacheItem item;
    public String key;
    public String message;
    public float progress;
    public sg.bigo.ads.az.TaskState state;
    public sg.bigo.ads.az.DownloadWorker worker;
    public void setTotalSize(long p0) {}
    public void updateCachedSize(long p0) {}
}
