package sg.bigo.ads.vastext;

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

/** ExtensionEntry, written from its callers in the part. */
public class ExtensionEntry {
    public String extras;
    public final List<ExtensionItem> items = new ArrayList<>();
    public int name;
    public int parameters;
    public final List<ExtensionTag> tags = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();
    public String getExtras() { return extras; }
    public List<ExtensionItem> getItems() { return items; }
    public int getName() { return name; }
    public int getParameters() { return parameters; }
    public List<ExtensionTag> getTags() { return tags; }
    public List<String> getUrls() { return urls; }
}
