package sg.bigo.ads.common.utils;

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

/** AdResult, written from its callers in the part. */
public class AdResult implements sg.bigo.ads.api.core.AdResult {
    public void setRank(int p0, int p1, boolean p2) {}
    public void setRenderStatus(int p0) {}
    public void setRequestId(String p0) {}
    public void setRetryCount(int p0) {}
}
