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

/** CryptoState, written from its callers in the part. */
public class CryptoState {
    public static class Manager {
        private static final Manager instance = new Manager();
        public String rules;
        public String settings;
        public static Manager getInstance() { return instance; }
        public void setRules(String p0) { if (p0 != null && !p0.isEmpty()) rules = p0; }
        public void setSettings(String p0) { if (p0 != null && !p0.isEmpty()) settings = p0; }
    }
}
