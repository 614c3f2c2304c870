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

/** AdSessionContext, written from its callers in the part. */
public class AdSessionContext {
    public static Object createHtmlAdSessionContext(java.lang.Object p0, android.webkit.WebView p1, Object p2) { return null; }
    public static Object createNativeAdSessionContext(com.iab.omid.library.bigosg.adsession.Partner p0, java.lang.String p1, java.util.ArrayList<com.iab.omid.library.bigosg.adsession.VerificationScriptResource> p2, java.lang.String p3) { return null; }
}
