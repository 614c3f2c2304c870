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

/** ReportConfig, written from its callers in the part. */
public class ReportConfig {
    public int batchSize;
    public java.util.Map<String, sg.bigo.ads.config.ReportConfig.ItemConfig> itemConfigs;
    public long uploadDelay;
    public int queryLimit() { return 0; }
    public static class ItemConfig {
        public boolean batched;
        public long expireDuration;
    }
}
