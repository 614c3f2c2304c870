/*
 * Holds per-ad lists of tracking URLs grouped by playback event, and sends each group when the
 * player reports that event. The lists are filled through the add methods, parseTrackers or merge.
 * Each send method builds a TrackingContext and passes the list to TrackerItem.sendTrackers
 * through send. When that call returns true and the ad is not local-only, it also reports a
 * matching event through EventReporter. updateProgress turns the playback position into progress
 * offsets, time offsets and quartile events, at most once per second. setAdInfo supplies the ad,
 * its id and the local-only flag that every send uses; until it is called these stay null, null
 * and false.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.text.TextUtils;

import com.StringDecoder;
import com.bykv.vk.openvk.video.core.api.model.VideoInfo;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.core.bz.manifest.ImpressionTracker;
import com.bytedance.sdk.openadsdk.core.bz.ranking.ProgressOffset;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TimeOffset;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdTracker {
    /**
     * Public and mutable; each list collects URLs for one event and only grows, through its add
     * method, parseTrackers or merge.
     */
    public List<TrackerItem> impressionTrackers;
    public List<TrackerItem> startTrackers;
    public List<TrackerItem> showTrackers;
    public List<TrackerItem> clickTrackers;
    public List<TrackerItem> playTrackers;
    public List<TrackerItem> endTrackers;
    public List<TrackerItem> pauseTrackers;
    public List<TrackerItem> volumeTrackers;
    public List<TrackerItem> finishTrackers;
    public List<TrackerItem> skipTrackers;
    /**
     * Re-sorted by their own ordering on every add, so quarterOrTime always scans them in that
     * order.
     */
    public List<ProgressOffset> progressOffsets;
    public List<TimeOffset> timeOffsets;
    
    /**
     * Flipped by compareAndSet in sendStartTrackers and sendEndTrackers, so those two groups fire
     * at most once per instance, even across threads.
     */
    private final AtomicBoolean startSent = new AtomicBoolean(false);
    private final AtomicBoolean endSent = new AtomicBoolean(false);
    
    private String adId;
    private String traceId;
    private AdModel adInfo;
    private boolean localOnly;
    
    /**
     * Wall-clock time of the last accepted updateProgress pass; it starts at 0, so the first valid
     * call always passes the one-second throttle.
     */
    private long lastReportTime;
    /**
     * Quartile flags are set once and never cleared, so each quartile is reported at most once per
     * instance.
     */
    private boolean quarterSent;
    private boolean halfSent;
    private boolean threeQuarterSent;

    public AdTracker() {
        impressionTrackers = new ArrayList<>();
        startTrackers = new ArrayList<>();
        showTrackers = new ArrayList<>();
        clickTrackers = new ArrayList<>();
        playTrackers = new ArrayList<>();
        endTrackers = new ArrayList<>();
        pauseTrackers = new ArrayList<>();
        volumeTrackers = new ArrayList<>();
        finishTrackers = new ArrayList<>();
        skipTrackers = new ArrayList<>();
        progressOffsets = new ArrayList<>();
        timeOffsets = new ArrayList<>();
    }
    
    /**
     * Caches the ad id and local-only flag from adInfo; a null adInfo throws here because its
     * getters are called.
     */
    public void setAdInfo(AdModel adInfo) {
        this.adInfo = adInfo;
        this.adId = adInfo.getAdId();
        this.localOnly = adInfo.isLocalOnly();
    }
    
    /**
     * Creates one random id on first use and reuses it for every send, so all trackers from this
     * instance share a trace id.
     */
    private String getTraceId() {
        if (traceId == null) {
            traceId = UUID.randomUUID().toString();
        }
        return traceId;
    }
    
    /**
     * Posts the state change to the HandlerUtils handler instead of calling it inline; the null
     * check runs when the posted task executes.
     */
    private void dispatchState(final OmidManager2 omidManager, final int state) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (omidManager != null) {
                    omidManager.setState(state);
                }
            }
        });
    }
    
    /**
     * Local-only ads send a single event type with the quartile key in its parameters. Other ads
     * map each of the three quartile keys to its own event with no parameters, and any other key
     * sends nothing. Reporting errors are swallowed so progress handling continues.
     */
    private void reportStateEvent(final String key) {
        try {
            if (localOnly) {
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(1349), key);
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53709), params);
                return;
            }
            
            if (StringDecoder.decode(20209).equals(key)) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53710), null);
            } else if (StringDecoder.decode(20211).equals(key)) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53711), null);
            } else if (StringDecoder.decode(20213).equals(key)) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53712), null);
            }
        } catch (Throwable ignored) {
        }
    }
    
    private boolean send(long pos, List<TrackerItem> list, ImpressionTracker callback) {
        return send(pos, list, callback, null);
    }
    
    /**
     * The template id comes from the ad's video info when both exist, else null. The result is
     * whatever TrackerItem.sendTrackers returns, and callers use it to decide whether to report
     * their matching event.
     */
    private boolean send(long pos, List<TrackerItem> list, ImpressionTracker callback, TrackerItem.TrackingContext context) {
        String templateId = null;
        if (adInfo != null) {
            VideoInfo vd = adInfo.getVideoInfo();
            templateId = vd != null ? vd.getTemplateId() : null;
        }
        
        return TrackerItem.sendTrackers(adInfo, list, callback, pos, templateId, context, getTraceId());
    }
    
    /**
     * Play trackers fire on every call with a fixed 1.0 value in their context; only the context
     * key depends on localOnly.
     */
    public void sendPlayTrackers(long pos) {
        TrackerItem.TrackingContext ctx = new TrackerItem.TrackingContext(
                localOnly ? StringDecoder.decode(17859) : StringDecoder.decode(20215),
                adInfo, 1.0f);
        
        if (send(pos, playTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53713), null);
            }
        }
    }
    
    public void addPlayTrackers(List<TrackerItem> newItems) {
        playTrackers.addAll(newItems);
    }
    
    public void sendEndTrackers(long pos) {
        // Only the first call gets past compareAndSet; later calls, including ones racing on other
        // threads, do nothing.
        if (endSent.compareAndSet(false, true)) {
            send(pos, endTrackers, null);
        }
    }
    
    public void addEndTrackers(List<TrackerItem> newItems) {
        endTrackers.addAll(newItems);
    }
    
    public void sendFinishTrackers(long pos) {
        // Local-only ads pass a null context; other ads pass the playback position in it.
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(15364), adInfo, pos);
        }
        
        if (send(pos, finishTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53714), null);
            }
        }
    }
    
    public void addFinishTrackers(List<TrackerItem> newItems) {
        finishTrackers.addAll(newItems);
    }
    
    /**
     * Appends, then re-sorts the whole list, so offsets added in any order stay ordered.
     */
    public void addProgressOffsets(List<ProgressOffset> newItems) {
        progressOffsets.addAll(newItems);
        Collections.sort(progressOffsets);
    }
    
    public void addSkipTrackers(List<TrackerItem> newItems) {
        skipTrackers.addAll(newItems);
    }
    
    public void sendShowTrackers(long pos) {
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(17507), adInfo, pos);
        }
        
        if (send(pos, showTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53715), null);
            }
        }
    }
    
    public void addShowTrackers(List<TrackerItem> newItems) {
        showTrackers.addAll(newItems);
    }
    
    public void addImpressionTrackers(List<TrackerItem> newItems) {
        impressionTrackers.addAll(newItems);
    }
    
    public void sendImpressionTrackers(ImpressionTracker callback) {
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(210), adInfo, 0f);
        }
        
        // Impressions carry no playback position, so -1 is passed; this is the only send that
        // forwards a callback.
        if (send(-1, impressionTrackers, callback, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53721), null);
            }
        }
    }
    
    public void addStartTrackers(List<TrackerItem> newItems) {
        startTrackers.addAll(newItems);
    }
    
    public void sendClickTrackers(long pos) {
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(17508), adInfo, pos);
        }
        
        if (send(pos, clickTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53716), null);
            }
        }
    }
    
    public void addClickTrackers(List<TrackerItem> newItems) {
        clickTrackers.addAll(newItems);
    }
    
    public void sendSkipTrackers(long pos) {
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(20218), adInfo, pos);
        }
        
        if (send(pos, skipTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53717), null);
            }
        }
    }
    
    public void addTimeOffsets(List<TimeOffset> newItems) {
        timeOffsets.addAll(newItems);
        Collections.sort(timeOffsets);
    }
    
    public void addVolumeTrackers(List<TrackerItem> newItems) {
        volumeTrackers.addAll(newItems);
    }
    
    public void addPauseTrackers(List<TrackerItem> newItems) {
        pauseTrackers.addAll(newItems);
    }
    
    public void sendStartTrackers(long pos) {
        // Same once-only guard as sendEndTrackers, covering both the start trackers and their
        // report.
        if (startSent.compareAndSet(false, true)) {
            TrackerItem.TrackingContext ctx = new TrackerItem.TrackingContext(
                    localOnly ? StringDecoder.decode(53718) : StringDecoder.decode(5212), adInfo);
            
            if (send(pos, startTrackers, null, ctx)) {
                if (!localOnly) {
                    EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53719), null);
                }
            }
        }
    }
    
    public void sendVolumeTrackers(long pos) {
        TrackerItem.TrackingContext ctx = new TrackerItem.TrackingContext(
                localOnly ? StringDecoder.decode(736) : StringDecoder.decode(33929), adInfo);
        
        if (send(pos, volumeTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53733), null);
            }
        }
    }
    
    public void sendPauseTrackers(long pos) {
        TrackerItem.TrackingContext ctx = null;
        if (!localOnly) {
            // Unlike most send methods, the pause context carries no position value.
            ctx = new TrackerItem.TrackingContext(StringDecoder.decode(8454), adInfo);
        }
        
        if (send(pos, pauseTrackers, null, ctx)) {
            if (!localOnly) {
                EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53732), null);
            }
        }
    }
    
    /**
     * Appends every list from other into this one and re-sorts the offsets. Other's once-only
     * flags, quartile flags, ad info and trace id are not copied.
     */
    public void merge(AdTracker other) {
        addImpressionTrackers(other.impressionTrackers);
        addStartTrackers(other.startTrackers);
        addShowTrackers(other.showTrackers);
        addClickTrackers(other.clickTrackers);
        
        addPlayTrackers(other.playTrackers);
        addEndTrackers(other.endTrackers);
        addPauseTrackers(other.pauseTrackers);
        addVolumeTrackers(other.volumeTrackers);
        addFinishTrackers(other.finishTrackers);
        addSkipTrackers(other.skipTrackers);
        addProgressOffsets(other.progressOffsets);
        addTimeOffsets(other.timeOffsets);
    }
    
    // Collects the progress and time offsets reached at the given position
    public List<TrackerItem> quarterOrTime(long pos, float percent) {
        // Progress offsets are tested against percent and time offsets against pos, each through
        // isBefore. Progress matches are added first, so the first element is a TimeOffset only
        // when no progress offset matched. Nothing is removed from either list here.
        ArrayList<TrackerItem> matched = new ArrayList<>();
        
        for (int i = 0; i < progressOffsets.size(); i++) {
            ProgressOffset off = progressOffsets.get(i);
            if (off.isBefore(percent)) {
                matched.add(off);
            }
        }
        
        for (int i = 0; i < timeOffsets.size(); i++) {
            TimeOffset off = timeOffsets.get(i);
            if (off.isBefore(pos)) {
                matched.add(off);
            }
        }
        
        return matched;
    }
    
    /**
     * Each accepted pass fires the offsets returned by quarterOrTime and at most one quartile
     * event. If playback jumps from 0 to 60 percent before any quartile was sent, this pass
     * reports 0.25, and the 0.5 report waits for the next pass at least a second later.
     */
    public void updateProgress(long position, long videoLength, OmidManager2 omidManager) {
        long now = System.currentTimeMillis();
        // Progress is handled at most once per second
        if (now - lastReportTime < 1000) {
            return;
        }
        
        // These calls return before lastReportTime is updated, so an invalid position or length
        // does not throttle the next valid call.
        if (position < 0 || videoLength <= 0) {
            return;
        }
        
        lastReportTime = System.currentTimeMillis();
        // Example: position 3000 and length 10000 give 0.3; with no quartile sent yet, the first
        // branch below fires and reportedPercent becomes 0.25.
        float percent = (float) position / (float) videoLength;
        
        List<TrackerItem> toProgress = quarterOrTime(position, percent);
        
        TrackerItem.TrackingContext ctx = null;
        float reportedPercent = percent;
        
        // Each quartile is reported only once
        if (percent >= 0.25f && !quarterSent) {
            String key = StringDecoder.decode(20209);
            reportStateEvent(key);
            quarterSent = true;
            reportedPercent = 0.25f;
            if (omidManager != null) {
                dispatchState(omidManager, 6);
            }
            if (!localOnly) {
                ctx = new TrackerItem.TrackingContext(key, adInfo, reportedPercent);
            }
        } else if (percent >= 0.5f && !halfSent) {
            String key = StringDecoder.decode(20211);
            reportStateEvent(key);
            halfSent = true;
            reportedPercent = 0.5f;
            if (omidManager != null) {
                dispatchState(omidManager, 7);
            }
            if (!localOnly) {
                ctx = new TrackerItem.TrackingContext(key, adInfo, reportedPercent);
            }
        } else if (percent >= 0.75f && !threeQuarterSent) {
            String key = StringDecoder.decode(20213);
            reportStateEvent(key);
            threeQuarterSent = true;
            reportedPercent = 0.75f;
            if (omidManager != null) {
                dispatchState(omidManager, 8);
            }
            if (!localOnly) {
                ctx = new TrackerItem.TrackingContext(key, adInfo, reportedPercent);
            }
        }
        
        // This matters only when no quartile fired and reportedPercent is still the raw value; 200
        // ms into a 10 s video gives 0.02, which is reported as 0.
        if (reportedPercent < 0.03f) {
            reportedPercent = 0f;
        }
        
        // A matched time offset of 0 at the head of the list can occur only when no progress
        // offset matched. For non-local ads it reports an extra event and replaces any quartile
        // context with its own.
        if (!localOnly && !toProgress.isEmpty()) {
            TrackerItem first = toProgress.get(0);
            if (first instanceof TimeOffset) {
                TimeOffset to = (TimeOffset) first;
                if (to.getOffset() == 0L) {
                    EventReporter.reportStringJson(adInfo, adId, StringDecoder.decode(53720), null);
                    ctx = new TrackerItem.TrackingContext(StringDecoder.decode(5486), adInfo, reportedPercent);
                }
            }
        }
        
        // Quartile events above are reported even when nothing matched, but trackers are sent only
        // when some offset matched. Without a quartile or zero-offset context, a default context
        // is used.
        if (!toProgress.isEmpty()) {
            if (ctx == null) {
                ctx = new TrackerItem.TrackingContext(StringDecoder.decode(17859), adInfo, reportedPercent);
            }
            
            send(position, toProgress, null, ctx);
        }
    }
    
    /**
     * Ignores empty URLs and negative percentages; an accepted URL becomes one ProgressOffset
     * added through addProgressOffsets, so ordering is kept.
     */
    public void addProgressUrl(String url, float p) {
        if (!TextUtils.isEmpty(url) && !(p < 0f)) {
            List<ProgressOffset> off = new ArrayList<>();
            off.add(new ProgressOffset.Builder(url, p).build());
            addProgressOffsets(off);
        }
    }
    
    /**
     * Same checks as addProgressUrl, but for a millisecond-style time that must be zero or more.
     */
    public void addTimeUrl(String url, long time) {
        if (!TextUtils.isEmpty(url) && time >= 0L) {
            List<TimeOffset> off = new ArrayList<>();
            off.add(new TimeOffset.Builder(url, time).build());
            addTimeOffsets(off);
        }
    }
    
    /**
     * Each event list is read from its own array key with optJSONArray, which gives null for a
     * missing or non-array value. Results are appended, so parsing twice accumulates duplicate
     * entries.
     */
    public void parseTrackers(JSONObject json) {
        addImpressionTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53722))));
        addStartTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(4831))));
        addShowTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53723)), true));
        addClickTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53724)), true));
        
        addPlayTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53725))));
        addEndTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53726))));
        addPauseTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53727))));
        addVolumeTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(42359))));
        addFinishTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53728)), true));
        addSkipTrackers(TrackerItem.parseItems(json.optJSONArray(StringDecoder.decode(53729)), true));
        addProgressOffsets(TrackerItem.parseProgressOffsets(json.optJSONArray(StringDecoder.decode(53730))));
        addTimeOffsets(TrackerItem.parseTimeOffsets(json.optJSONArray(StringDecoder.decode(53731))));
    }
}
