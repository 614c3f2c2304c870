package com.iab.omid.library.bigosg.adsession.media;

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

/** MediaEvents, written from its callers in the part. */
public class MediaEvents {
    public void adUserInteraction(com.iab.omid.library.bigosg.adsession.media.InteractionType p0) {}
    public void bufferFinish() {}
    public void bufferStart() {}
    public void complete() {}
    public static Object createMediaEvents(com.iab.omid.library.bigosg.adsession.AdSession p0) { return null; }
    public void firstQuartile() {}
    public void midpoint() {}
    public void pause() {}
    public void resume() {}
    public void skipped() {}
    public void start(float p0, float p1) {}
    public void thirdQuartile() {}
}
