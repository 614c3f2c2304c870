package sg.bigo.ads.core.player;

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

/** a_2, written from its callers in the part. */
public interface a_2 {
    Object b = null;
    boolean a(Object p0);
    void b(Object p0);
    void c(Object p0);
    public interface c {
    }
}
