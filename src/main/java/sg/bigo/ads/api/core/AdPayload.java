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

/** AdPayload, written from its callers in the part. */
public class AdPayload {
    public interface AppDetails {
        String getDeveloper();
        String getDownloadUrl();
        String getName();
        String getPackageId();
        String getPermission();
        String getPrivacyUrl();
        int getSize();
        String getVersion();
    }
    public interface AppExtra {
        String getAppName();
        String getIconUrl();
        String getPackageName();
    }
    public interface Template {
        String getAppId();
        String getCategory();
        String getClickUrl();
        String getDescription();
        java.util.Map<String, String> getExtraParams();
        org.json.JSONArray getItems();
        int getLevel();
        int getRank();
        String getReason();
        String getSource();
        int getStatus();
        String getTitle();
        void setTitle(String p0);
    }
    public interface Tracking {
        String getClickUrl();
        String getExtraText();
        String[] getIconUrls();
        String[] getImageUrls();
        String getSubtitle();
        String getTitle();
    }
}
