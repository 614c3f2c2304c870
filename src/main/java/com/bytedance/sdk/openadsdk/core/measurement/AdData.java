/*
 * Holds one ad's display texts, url, score, counts and two optional tracking objects, built from a
 * JSON object by parse or filled in through setters. Verification resources and metadata live in
 * the AdMeta held in meta, which the class reaches through getMeta, getMetaData and getEvents.
 * resolveText picks the text to show: a one-shot pending text first, then a fallback from
 * extraInfo or tracking chosen by targetMode, then the plain text. Call setUrl before setExtraInfo
 * and setTracking, because those two copy the current url into the attached object as its trace
 * id.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AdData {
    private double score;
    TimedEvent extraInfo;
    private int clickCount;
    private int priority;
    final AdMeta meta = new AdMeta();
    private String pendingText;
    AdTrackingInfo tracking;
    private String subtitle;
    private String text;
    private String title;
    private String url;
    /**
     * Reset to this same value by every resolveText call that reaches the mode check, so a mode
     * set through setTargetMode lasts for one call only.
     */
    private String targetMode = StringDecoder.decode(35402);

    /**
     * Returns null for a null object. Missing string keys read as empty strings, missing ints as 0
     * and a missing score as NaN, which is what org.json's opt methods return.
     */
    public static AdData parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        AdData adData = new AdData();
        MetaData metaData = adData.meta.getMeta();
        // The MetaData and the event set are created only when the AdMeta lacks them, so loading
        // and adding always go into the instances that AdMeta holds.
        if (metaData == null) {
            metaData = new MetaData();
            adData.meta.setMeta(metaData);
        }
        metaData.loadJson(jSONObject.optJSONObject(StringDecoder.decode(35403)));
        // These are assigned directly rather than through the setters, so here they get no trace
        // id from the url.
        adData.extraInfo = TimedEvent.parse(jSONObject.optJSONObject(StringDecoder.decode(3554)));
        adData.tracking = AdTrackingInfo.parse(jSONObject.optJSONObject(StringDecoder.decode(35404)));
        adData.title = jSONObject.optString(StringDecoder.decode(4631));
        adData.subtitle = jSONObject.optString(StringDecoder.decode(4837));
        adData.text = jSONObject.optString(StringDecoder.decode(35405));
        adData.url = jSONObject.optString(StringDecoder.decode(25516));
        adData.score = jSONObject.optDouble(StringDecoder.decode(35406));
        adData.clickCount = jSONObject.optInt(StringDecoder.decode(35407));
        adData.priority = jSONObject.optInt(StringDecoder.decode(35408));
        Set<VerificationResource> events = adData.meta.getEvents();
        if (events == null) {
            events = new HashSet<VerificationResource>();
            adData.meta.initEvents(events);
        }
        // Events are merged into a set, so entries from the array that are equal as
        // VerificationResource objects are kept once.
        events.addAll(VerificationResource.parseAll(jSONObject.optJSONArray(StringDecoder.decode(35409))));
        return adData;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setTargetMode(String targetMode) {
        this.targetMode = targetMode;
    }

    public AdMeta getMeta() {
        return this.meta;
    }

    public double getScore() {
        return this.score;
    }

    public Set<VerificationResource> getEvents() {
        return this.meta.getEvents();
    }

    public TimedEvent getExtraInfo() {
        return this.extraInfo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getClickCount() {
        return this.clickCount;
    }

    public AdTrackingInfo getTracking() {
        return this.tracking;
    }

    public void setText(String text) {
        this.text = text;
    }

    // A pending text is returned only once; otherwise the target mode picks the fallback text.
    public String resolveText() {
        String str = this.text;
        // A pending text wins and is cleared on read. In that case targetMode is left unchanged
        // for the next call.
        if (!TextUtils.isEmpty(this.pendingText)) {
            String str3 = this.pendingText;
            this.pendingText = null;
            return str3;
        }
        String str2 = this.targetMode;
        // For the two known modes, a non-empty fallback from the matching object replaces the
        // text. A null object, an empty fallback or any other mode keeps this.text.
        if (str2.equals(StringDecoder.decode(35410))) {
            if (this.extraInfo != null && !TextUtils.isEmpty(this.extraInfo.fallbackText)) {
                str = this.extraInfo.fallbackText;
            }
        } else if (str2.equals(StringDecoder.decode(35411))) {
            if (this.tracking != null && !TextUtils.isEmpty(this.tracking.fallbackText)) {
                str = this.tracking.fallbackText;
            }
        }
        this.targetMode = StringDecoder.decode(35402);
        return str;
    }

    public int getPriority() {
        return this.priority;
    }

    public MetaData getMetaData() {
        return this.meta.getMeta();
    }

    public void setEvents(Set<VerificationResource> set) {
        this.meta.setEvents(set);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setExtraInfo(TimedEvent timedEvent) {
        // The trace id is copied from url at this moment, and a later setUrl does not update an
        // object that is already attached.
        if (timedEvent != null) {
            timedEvent.setTraceId(this.url);
        }
        this.extraInfo = timedEvent;
    }

    public void setTracking(AdTrackingInfo adTrackingInfo) {
        if (adTrackingInfo != null) {
            adTrackingInfo.setTraceId(this.url);
        }
        this.tracking = adTrackingInfo;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Hands the model to the meta and to each tracking object that exists. AdTrackingInfo passes
     * it as context when it sends its start trackers.
     */
    public void bindAdSlot(AdModel adModel) {
        this.meta.setAdSlot(adModel);
        AdTrackingInfo timedEvent = this.extraInfo;
        if (timedEvent != null) {
            timedEvent.setAdSlot(adModel);
        }
        AdTrackingInfo adTrackingInfo = this.tracking;
        if (adTrackingInfo != null) {
            adTrackingInfo.setAdSlot(adModel);
        }
    }

    public String getText() {
        return this.text;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    public String getUrl() {
        return this.url;
    }
}
