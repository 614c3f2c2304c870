package sg.bigo.ads.api.core;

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

/** RequestInfo, written from its callers in the part. */
public class RequestInfo {
    public String requestId;
    public java.lang.Long timestamp;
    public String getBiddingData() { return null; }
    public String getBiddingExtra() { return null; }
    public Integer getFlag() { return null; }
    public String getGroupId() { return null; }
    public String getRequestKey() { return null; }
    public String getVersion() { return null; }
}
