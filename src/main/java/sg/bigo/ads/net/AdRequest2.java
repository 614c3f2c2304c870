package sg.bigo.ads.net;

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
    public Object getExtraInfo() { return null; }
    public String getHost() { return null; }
    public sg.bigo.ads.parcel.PinConfig getPinConfig() { return null; }
    public String getRequestKey() { return getUrl(); }
    public ResultListener getResultListener() { return null; }
    public String getTestUrl() { return null; }
    public String getUrl() { return null; }
    public boolean hasExtraInfo() { return false; }
    public void onNetworkError() {}
    public void onServerResponded() {}
    public boolean shouldSendHost() { return false; }
}
