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

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 {
    public String traceId;
    public Object getAttempt() { return null; }
    public String getChannel() { return null; }
    public int getConnectTime() { return 0; }
    public Object getDetail() { return null; }
    public int getEndTime() { return 0; }
    public long getFinishTime() { return 0L; }
    public String getRegion() { return null; }
    public String getRequestId() { return null; }
    public int getResponseTime() { return 0; }
    public Object getRetryTimes() { return null; }
    public String getSource() { return null; }
    public int getStartTime() { return 0; }
    public String getTraceId() { return null; }
}
