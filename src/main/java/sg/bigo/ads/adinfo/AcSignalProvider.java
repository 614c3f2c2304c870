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

/** AcSignalProvider, written from its callers in the part. */
public interface AcSignalProvider {
    long getInterval(String p0);
    int getMaxCount(String p0);
    int getMinCount(String p0);
    int getPriority(String p0);
    String getSceneType(String p0);
    long getTimeout(String p0);
    boolean isEnabled(String p0);
    boolean isPreferred(String p0);
    boolean isSupported(String p0);
    void parseConfig(String p0);
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
