package com.bytedance.sdk.openadsdk.core.measurement;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringCipher;

/**
 * Holds one ad's size, source and format types, content and two tracker lists. Start trackers go
 * out on every call; end trackers go out at most once per instance.
 */
public class AdTrackingInfo {
    protected String content;
    protected ResourceSpec.ResourceKind formatType;
    protected int height;
    protected String source;
    protected ResourceSpec.ContentKind sourceType;

    protected int width;
    private AdModel adSlot;
    protected List<TrackerItem> endTrackers = new ArrayList();
    private final AtomicBoolean sent = new AtomicBoolean(false);
    protected List<TrackerItem> startTrackers = new ArrayList();
    protected String fallbackText;
    private String traceId;

    public AdTrackingInfo(int width, int height, ResourceSpec.ContentKind sourceType, ResourceSpec.ResourceKind formatType, String content, List<TrackerItem> startTrackers, List<TrackerItem> endTrackers, String fallbackText) {
        this.width = width;
        this.height = height;
        this.sourceType = sourceType;
        this.formatType = formatType;
        this.content = content;
        this.startTrackers = startTrackers;
        this.endTrackers = endTrackers;
        this.fallbackText = fallbackText;
        // The source is always this fixed decoded value, whatever the constructor is given.
        this.source = StringDecoder.decode(42356);
    }

    /**
     * Returns null for a null object. Missing width or height read as 0, and missing type keys
     * fall back to UNSPECIFIED and PRIMARY.
     */
    public static AdTrackingInfo parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        int optInt = jSONObject.optInt(StringDecoder.decode(593));
        int optInt2 = jSONObject.optInt(StringDecoder.decode(594));
        ResourceSpec.ContentKind sourceType = ResourceSpec.ContentKind.UNSPECIFIED;
        // valueOf below accepts only an exact constant name; any other text throws
        // IllegalArgumentException out of parse.
        String optString = jSONObject.optString(StringDecoder.decode(4804), sourceType.toString());
        ResourceSpec.ResourceKind formatType = ResourceSpec.ResourceKind.PRIMARY;
        String lowerCase = jSONObject.optString(StringDecoder.decode(42357), formatType.toString());
        String optString2 = jSONObject.optString(StringDecoder.decode(11259));
        String optString3 = jSONObject.optString(StringDecoder.decode(42358));
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(42359));
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(42360));
        ArrayList arrayList = new ArrayList();
        for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
            arrayList.add(new TrackerItem.TrackingBuilder(optJSONArray.optString(i)).build());
        }
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; optJSONArray2 != null && i2 < optJSONArray2.length(); i2++) {
            arrayList2.add(new TrackerItem.TrackingBuilder(optJSONArray2.optString(i2)).build());
        }
        return new AdTrackingInfo(optInt, optInt2, ResourceSpec.ContentKind.valueOf(optString), ResourceSpec.ResourceKind.valueOf(lowerCase), optString2, arrayList, arrayList2, optString3);
    }

    /**
     * The weight comes from the kind first. PRIMARY is 1.2 and SECONDARY is 1.0. TYPED is 1.0 with
     * an UNLISTED content, 0.8 with a LISTED one, and 0 otherwise.
     */
    private static float typeWeight(ResourceSpec.ResourceKind formatType, ResourceSpec.ContentKind sourceType) {
        switch (formatType) {
            case TYPED:
                if (ResourceSpec.ContentKind.UNLISTED.equals(sourceType)) {
                    return 1.0f;
                }
                return ResourceSpec.ContentKind.LISTED.equals(sourceType) ? 0.8f : 0.0f;
            case PRIMARY:
                return 1.2f;
            case SECONDARY:
                return 1.0f;
            default:
                return 0.0f;
        }
    }

    /**
     * Non-null only for a TYPED resource with LISTED content.
     */
    public String getSourceText() {
        if (this.formatType == ResourceSpec.ResourceKind.TYPED && this.sourceType == ResourceSpec.ContentKind.LISTED) {
            return this.content;
        }
        return null;
    }

    // Weight of the type, lowered by how far the sizes and aspect ratios differ.
    public static float computeScore(int width, int height, int targetWidth, int targetHeight, ResourceSpec.ResourceKind formatType, ResourceSpec.ContentKind sourceType) {
        // A zero height or first width would divide by zero, so it scores 0 instead.
        if (width == 0 || height == 0 || targetHeight == 0) {
            return 0.0f;
        }
        // Example with PRIMARY, 100x50 against 200x100: the ratio difference is 0 and the width
        // difference is |100-200|/100 = 1, so the score is 1.2 / (0 + 1 + 1) = 0.6.
        return typeWeight(formatType, sourceType) / (Math.abs(((float) width / height) - ((float) targetWidth / targetHeight)) + Math.abs(((float) width - (float) targetWidth) / width) + 1.0f);
    }

    public String getContent() {
        return this.content;
    }

    public int getHeight() {
        return this.height;
    }

    public void sendEndTrackers(long j) {
        // compareAndSet makes only the first call send, even when several threads race; later
        // calls do nothing.
        if (this.sent.compareAndSet(false, true)) {
            TrackerItem.sendTrackers(null, this.endTrackers, null, j, this.traceId, null, null);
        }
    }

    /**
     * TYPED wraps the content in a prefix and suffix chosen by the content kind, and an
     * UNSPECIFIED one gives null. PRIMARY returns the content unchanged. SECONDARY puts width and
     * height before the content.
     */
    public String buildTitle() {
        switch (this.formatType) {
            case TYPED: {
                ResourceSpec.ContentKind sourceType = this.sourceType;
                if (sourceType == ResourceSpec.ContentKind.LISTED) {
                    return StringCipher.join(new StringBuilder(StringDecoder.decode(42365)), this.content, StringDecoder.decode(42366));
                }
                if (sourceType == ResourceSpec.ContentKind.UNLISTED) {
                    return StringCipher.join(new StringBuilder(StringDecoder.decode(42367)), this.content, StringDecoder.decode(42368));
                }
                break;
            }
            case PRIMARY:
                return this.content;
            case SECONDARY:
                return StringCipher.join(new StringBuilder(StringDecoder.decode(42361)).append(this.width).append(StringDecoder.decode(42362))
                        .append(this.height).append(StringDecoder.decode(42363)), this.content, StringDecoder.decode(42364));
            default:
                break;
        }
        return null;
    }

    public int getWidth() {
        return this.width;
    }

    public void sendStartTrackers(long j) {
        // The context carries the ad slot as it is now, so setAdSlot must run first for the slot
        // to be included. The trace id is null until setTraceId is called.
        TrackerItem.sendTrackers(null, this.startTrackers, null, j, this.traceId, new TrackerItem.TrackingContext(this.source, this.adSlot), null);
    }

    public void setAdSlot(AdModel adModel) {
        this.adSlot = adModel;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
