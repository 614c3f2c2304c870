package sg.bigo.ads.api.core;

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

/** FullScreenAdSpec, written from its callers in the part. */
public interface FullScreenAdSpec {
    sg.bigo.ads.response2.EndCardConfig getEndCardConfig();
    sg.bigo.ads.response2.AdMeta getRewardInfo();
    boolean isRewardClaimed();
    boolean isRewarded();
    boolean isSkippable();
    void markRewardClaimed();
    void markRewarded();
    public interface EndCardConfig {
        String[] getEmptyList();
        boolean isEnabled();
    }
}
