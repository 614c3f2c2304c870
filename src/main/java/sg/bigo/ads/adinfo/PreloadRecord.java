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
import android.database.Cursor;

/** PreloadRecord, written from its callers in the part. */
public interface PreloadRecord {
    int getCountByType(int p0);
    int getLimit(int p0);
    int getState();
    int getWindow(int p0);
    boolean isAllowed(String p0, int p1);
    boolean isEnabledForType(int p0);
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
