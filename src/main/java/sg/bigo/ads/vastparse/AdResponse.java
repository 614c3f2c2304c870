package sg.bigo.ads.vastparse;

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

/** AdResponse, written from its callers in the part. */
public class AdResponse {
    public Object asset;
    public Object candidateLists;
    public Object companions;
    public Object coverUrl;
    public Object description;
    public Object durationMs;
    public Object extensionTrackers;
    public Object extensionUrls;
    public Object height;
    public Object impressions;
    public Object minimumDuration;
    public int skipOffset;
    public Object timestamp;
    public Object title;
    public Object vastUri;
    public Object width;
    public Object wrapperInfo;
    public void addAllUrls(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addClickUrls(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addErrorUrls(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addMediaUrls(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addPauseTrackers(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addPrimaryEventTrackers(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addProgressTrackers(java.util.List<sg.bigo.ads.vastparse.FlaggedItem> p0) {}
    public void addQuartileTrackers(java.util.List<sg.bigo.ads.vastparse.ScoredUrl> p0) {}
    public void addResumeTrackers(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addSecondaryEventTrackers(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
    public void addTimedTrackers(java.util.List<sg.bigo.ads.vastparse.RankedItem> p0) {}
    public void addTrackingUrls(java.util.List<sg.bigo.ads.vastparse.TrackingUrl> p0) {}
}
