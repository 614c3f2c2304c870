package sg.bigo.ads.loader;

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

/** LoadTracker, written from its callers in the part. */
public class LoadTracker {
    public Object getCachedAdCount() { return null; }
    public Map<String, String> getExtras() { return null; }
    public Object getMode() { return null; }
    public Object getQueuePriority() { return null; }
    public Object getRetryCount() { return null; }
    public Object getStage() { return null; }
    public Object getTimeout() { return null; }
    public String getUrl() { return null; }
    public boolean isPreload() { return false; }
    public static class Step {
        public Object getDuration() { return null; }
        public Object getIndex() { return null; }
    }
}
