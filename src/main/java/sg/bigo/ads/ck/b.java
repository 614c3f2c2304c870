package sg.bigo.ads.ck;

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

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(sg.bigo.ads.cf.e p0, sg.bigo.ads.request2.d p1, sg.bigo.ads.cc.b p2, sg.bigo.ads.api.b p3, sg.bigo.ads.adinfo.n p4, sg.bigo.ads.request2.a_2 p5) {}
    public Object h_2;
}
