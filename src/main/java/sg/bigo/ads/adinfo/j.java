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

/** j, written from its callers in the part. */
public class j {
    public sg.bigo.ads.ai.b q() { return null; }
    public sg.bigo.ads.ai.d r() { return null; }
    public boolean t() { return false; }
}
