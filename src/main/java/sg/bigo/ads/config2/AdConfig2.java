package sg.bigo.ads.config2;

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

/** AdConfig2, written from its callers in the part. */
public class AdConfig2 extends sg.bigo.ads.adinfo.PlacementInfo implements sg.bigo.ads.parcel.ParcelHolder {
    public String getToken() { return null; }
    public boolean parseFromJson(org.json.JSONObject p0) { return false; }
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
