package sg.bigo.ads.config;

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

/** AdTask, written from its callers in the part. */
public class AdTask extends sg.bigo.ads.task.RequestTask {
    public static class Impl extends sg.bigo.ads.config.AdTask {
        public Impl() {}
        public Impl(sg.bigo.ads.config.AppConfig2 p0, sg.bigo.ads.parcel.AdConfig2 p1, sg.bigo.ads.adinfo.AdSettings2 p2, java.lang.String p3, java.lang.String p4) {}
        public void setListener(sg.bigo.ads.config.ConfigListener p0) {}
    }
}
