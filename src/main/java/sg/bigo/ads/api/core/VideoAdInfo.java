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

/** VideoAdInfo, written from its callers in the part. */
public class VideoAdInfo implements sg.bigo.ads.api.core.AdResult {
    public VideoAdInfo.Playlist getPlaylist() { return null; }
    public boolean isAutoPlay() { return false; }
    public boolean isPlayable() { return false; }
    public void setRank(int p0, int p1, boolean p2) {}
    public void setRenderStatus(int p0) {}
    public void setRequestId(String p0) {}
    public void setRetryCount(int p0) {}
    public static class Playlist {
        public Object getItems() { return null; }
        public boolean isActive() { return false; }
    }
}
