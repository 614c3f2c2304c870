package sg.bigo.ads.wrapper;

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

/** WrapperInfo, written from its callers in the part. */
public class WrapperInfo {
    public WrapperInfo() {}
    public WrapperInfo(boolean p0, Object p1) { fixed = p0; text = p1 == null ? null : String.valueOf(p1); }
    public boolean fixed;
    public String text;
}
