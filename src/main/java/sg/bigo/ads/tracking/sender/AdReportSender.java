package sg.bigo.ads.tracking.sender;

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

/** AdReportSender, written from its callers in the part. */
public class AdReportSender {
    public static AdReportSender getInstance() { return null; }
    public void report(sg.bigo.ads.config.ConfigLoader p0, Object p1, sg.bigo.ads.config2.SdkConfig2 p2, sg.bigo.ads.config2.ConfigItemMap p3, sg.bigo.ads.request2.AdLoader3 p4) {}
}
