package sg.bigo.ads.vastparse;

import java.util.ArrayList;
import java.util.List;

/** AdResponse, written from its callers in the part. */
public class AdResponse {
    public final List<sg.bigo.ads.vastparse.TrackingUrl> allUrls = new ArrayList<>();
    public sg.bigo.ads.vastparse.Asset asset;
    public final List<sg.bigo.ads.vastparse.CandidateList> candidateLists = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> clickUrls = new ArrayList<>();
    public List<sg.bigo.ads.measure.CompanionAd> companions;
    public String coverUrl;
    public String description;
    public long durationMs;
    public final List<sg.bigo.ads.vastparse.TrackingUrl> errorUrls = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> extensionTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> extensionUrls = new ArrayList<>();
    public int height;
    public final List<sg.bigo.ads.vastparse.TrackingUrl> impressions = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> mediaUrls = new ArrayList<>();
    public long minimumDuration;
    public final List<sg.bigo.ads.vastparse.TrackingUrl> pauseTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> primaryEventTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.FlaggedItem> progressTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.ScoredUrl> quartileTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> resumeTrackers = new ArrayList<>();
    public final List<sg.bigo.ads.vastparse.TrackingUrl> secondaryEventTrackers = new ArrayList<>();
    public int skipOffset;
    public final List<sg.bigo.ads.vastparse.RankedItem> timedTrackers = new ArrayList<>();
    public long timestamp;
    public String title;
    public final List<sg.bigo.ads.vastparse.TrackingUrl> trackingUrls = new ArrayList<>();
    public String vastUri;
    public int width;
    public sg.bigo.ads.wrapper.WrapperInfo wrapperInfo;
    public void addAllUrls(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) allUrls.addAll(p0); }
    public void addClickUrls(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) clickUrls.addAll(p0); }
    public void addErrorUrls(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) errorUrls.addAll(p0); }
    public void addMediaUrls(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) mediaUrls.addAll(p0); }
    public void addPauseTrackers(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) pauseTrackers.addAll(p0); }
    public void addPrimaryEventTrackers(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) primaryEventTrackers.addAll(p0); }
    public void addProgressTrackers(List<sg.bigo.ads.vastparse.FlaggedItem> p0) { if (p0 != null) progressTrackers.addAll(p0); }
    public void addQuartileTrackers(List<sg.bigo.ads.vastparse.ScoredUrl> p0) { if (p0 != null) quartileTrackers.addAll(p0); }
    public void addResumeTrackers(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) resumeTrackers.addAll(p0); }
    public void addSecondaryEventTrackers(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) secondaryEventTrackers.addAll(p0); }
    public void addTimedTrackers(List<sg.bigo.ads.vastparse.RankedItem> p0) { if (p0 != null) timedTrackers.addAll(p0); }
    public void addTrackingUrls(List<sg.bigo.ads.vastparse.TrackingUrl> p0) { if (p0 != null) trackingUrls.addAll(p0); }
}
