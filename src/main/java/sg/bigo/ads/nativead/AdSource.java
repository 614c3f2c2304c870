package sg.bigo.ads.nativead;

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

/** AdSource, written from its callers in the part. */
public class AdSource extends sg.bigo.ads.core.adview.AdViewClickListener {
    public CoreAdInfo getCoreAdInfo() { return null; }
    public String getTitle() { return null; }
    public sg.bigo.ads.api.VideoController getVideoController() { return null; }
    public void registerViewForInteraction(android.view.ViewGroup p0, sg.bigo.ads.api.MediaView p1, Object p2, sg.bigo.ads.api.AdOptionsView p3, java.util.ArrayList<android.view.View> p4) {}
}
