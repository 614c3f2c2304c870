package com.iab.omid.library.bigosg.adsession;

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

/** AdSession, written from its callers in the part. */
public class AdSession {
    public void addFriendlyObstruction(android.view.View p0) {}
    public static com.iab.omid.library.bigosg.adsession.AdSession createAdSession(java.lang.Object p0, java.lang.Object p1) { return null; }
    public void finish() {}
    public void getAdSessionId() {}
    public void registerAdView(Object p0) {}
    public void start() {}
}
