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

/** DownloadListener2, written from its callers in the part. */
public interface DownloadListener2 {
    void onComplete(java.lang.String p0);
    void onFailed(String p0, String p1, long p2);
    void onPaused(String p0);
    void onPrepared(java.lang.String p0);
    void onProgress(String p0);
    void onStart(String p0);
    void onSuccess(String p0);
}
