package sg.bigo.ads.api;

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

/** VideoController, written from its callers in the part. */
public class VideoController {
    public void setBackupLoadCallback(sg.bigo.ads.splash.view.BackupLoadListener p0) {}
    public void setEnabled(boolean p0) {}
    public void setVideoLifeCallback(Object p0) {}
    public static class VideoLifeCallback {
        public void onMuteChange(boolean p0) {}
        public void onVideoEnd() {}
        public void onVideoPause() {}
        public void onVideoPlay() {}
        public void onVideoStart() {}
    }
}
