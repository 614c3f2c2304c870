package sg.bigo.ads.adinfo;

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

/** SdkSettings, written from its callers in the part. */
public class SdkSettings extends sg.bigo.ads.config.AdSettings implements sg.bigo.ads.adinfo.AdSettings2 {
    public Object getConfigId() { return null; }
    public String getExtraTags() { return null; }
    public Object getFeatureSwitches() { return null; }
    public int getOrientation() { return 0; }
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
