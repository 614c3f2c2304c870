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

/** LoadTask, written from its callers in the part. */
public class LoadTask extends sg.bigo.ads.loader.BundleLoadTask {
    public int cacheState;
    public int cacheType;
    public Object displayCount;
    public AdResult getAd() { return null; }
    public CacheFlags getCacheFlags() { return null; }
    public int getLoadType() { return 0; }
    public ReportContext getReportContext() { return null; }
    public sg.bigo.ads.api.AdInfo2 getRequest() { return null; }
    public LoadTask getRoot() { return null; }
}
