package sg.bigo.ads.bi;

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

/** ImageLoadCallback, written from its callers in the part. */
public class ImageLoadCallback {
    public void onFailed(int p0, String p1, sg.bigo.ads.bi.ImageRequest p2) {}
    public void onLoaded(Bitmap p0, sg.bigo.ads.bi.ImageRequest p1) {}
}
