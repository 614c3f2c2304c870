/*
 * Builds an ad event as a JSON payload and hands it to EventReporter for upload. A caller fills a
 * Builder and calls dispatch. Dispatch records stats, constructs the event, writes a timestamp
 * into its payload and reports it. The constructor copies builder fields, puts the user id and
 * URLs into the payload and may take a sequence number from EventReporter.sendCount. The full
 * payload is put together on the first successful getPayload call, which merges the stored fields
 * and extras and stores a nested object as a JSON string; toUploadJson and getEventJson both go
 * through it.
 */
package com.bytedance.sdk.openadsdk.report;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.log.core.upload.model.LogEvent;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.report.timestamp.TimestampCallback;
import com.bytedance.sdk.openadsdk.bjc.timestamp.TimestampFiller;
import com.bytedance.sdk.openadsdk.bidding.request.EventReporter;
import com.bytedance.sdk.openadsdk.bjc.timestamp.PayloadFiller;
import com.bytedance.sdk.openadsdk.stats.EventStats;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdEventPayload 类是一个事件的抽象，您可以使用 Builder 来创建一个实例。
 */
public class AdEventPayload implements LogEvent {

    /**
     * Ad id values that stop markUnknownAdId from adding its marker field.
     */
    private final static Set<String> adIdWhitelist;
    public final String requestId;

    /**
     * Maps each key to the name renameKeys moves it to inside the nested object handled by
     * appendDefaults.
     */
    private final static Map<String, String> keyRenames;

    static {
        adIdWhitelist = new HashSet<>(Arrays.asList(SigL360.d(27602)));

        keyRenames = new HashMap<String, String>() {
            {
                put(SigL360.d(745), SigL360.d(42273));
                put(SigL360.d(223), SigL360.d(42274));
                put(SigL360.d(97), SigL360.d(19948));
                put(SigL360.d(27544), SigL360.d(42275));
                put(SigL360.d(42276), SigL360.d(42277));
                put(SigL360.d(2506), SigL360.d(1281));
                put(SigL360.d(526), SigL360.d(42278));
                put(SigL360.d(27546), SigL360.d(6319));
                put(SigL360.d(8663), SigL360.d(42279));
            }
        };
    }

    /**
     * Fills the payload once and then returns the cached object untouched. prepared is set only
     * when no exception escapes the fill, so a failed attempt is retried on the next call. The
     * nested field under the SigL360.d(13816) key ends up as JSON text: an existing object or JSON
     * string gets defaults added and is serialized again, and when the key is absent a fresh
     * object is built.
     */
    public JSONObject getPayload() {
        final String jsonKey = SigL360.d(13816);
        if (prepared.get()) {
            return payload;
        }
        try {
            fillPayload();
            // A value of any other type, such as a number or JSONObject.NULL, is left as it is.
            if (payload.has(jsonKey)) {
                final Object obj = payload.opt(jsonKey);
                if (obj != null) {
                    try {
                        if (obj instanceof JSONObject) {
                            final JSONObject jsonObj = appendDefaults((JSONObject) obj);
                            payload.put(jsonKey, jsonObj.toString());
                        } else if (obj instanceof String) {
                            final JSONObject rawJson = PangleVideoBridge.jsonObjectInit((String) obj);
                            final JSONObject jsonObj = appendDefaults(rawJson);
                            payload.put(jsonKey, jsonObj.toString());
                        }
                    } catch (JSONException e1) {
                        // A JSON error here leaves the old value under the key, and prepared is
                        // still set, so the error is not retried.
                        LogUtils2.log(SigL360.d(42281), SigL360.d(42289), e1.getMessage());
                    }
                }
            } else {
                // Same defaults as appendDefaults, but with no key renaming and no composed id
                // field.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(SigL360.d(42280), requestId);
                    if (enableExtras) {
                        jsonObj.put(SigL360.d(42288), startPosition);
                        jsonObj.put(SigL360.d(42287), endPosition);
                        jsonObj.put(SigL360.d(42286), sourceType);
                    }
                    payload.put(jsonKey, jsonObj.toString());
                } catch (JSONException e1) {
                    LogUtils2.log(SigL360.d(42281), SigL360.d(42289), e1.getMessage());
                }
            }
            prepared.set(true);
        } catch (Throwable ignored) {
            // ignore
        }
        return payload;
    }

    /**
     * Collects event fields through chained setters; dispatch builds and reports the event.
     */
    public static final class Builder {
        private String eventSource;
        private String sessionId;
        private int startPosition = -1;
        private int endPosition = -1;
        public int sourceType = -1;
        private final int screenType;
        private boolean isVideo;
        private String userId;
        private String deepLink;
        private final long createTime;
        private String eventName;
        private String slotId;
        private String templateId;
        private JSONObject extras;
        private String traceId;
        private List<String> urls;
        private TimestampCallback provider;
        private String appName;
        private String placement;
        private PayloadFiller timestampProvider;
        private String requestId;

        /**
         * A null ad leaves the positions and source type at -1 and isVideo false; isVideo later
         * decides whether those three values are written. The screen type is read from the
         * application context here, not at dispatch.
         */
        public Builder(long createTime, AdModel ad) {
            if (ad != null) {
                isVideo = AdModelUtils.isVideo(ad);
                startPosition = ad.getStartPosition();
                endPosition = ad.getEndPosition();
                sourceType = ad.getSourceType();
            }
            this.createTime = createTime;
            screenType = DeviceUtils.getScreenType(AppContext.getContext());
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setEventSource(String eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTrackingUrls(List<String> trackingUrls) {
            this.urls = trackingUrls;
            return this;
        }

        /**
         * 额外字段
         */
        public Builder setExtras(JSONObject extras) {
            // A null argument is ignored, so earlier extras are kept rather than cleared.
            if (extras == null) {
                return this;
            }
            this.extras = extras;
            return this;
        }

        /**
         * 提交广告事件
         */
        public void dispatch(TimestampCallback provider) {
            // Stats are recorded before the event is built, so they count even if construction or
            // reporting later fails.
            EventStats.getInstance().record(eventName, deepLink, placement, eventSource);
            // Must be set before construction, because the constructor copies it into sourceRef.
            this.provider = provider;
            AdEventPayload payload = new AdEventPayload(this);
            try {
                // The timestamp goes straight into the raw payload before any fill, using the
                // builder's createTime, not the event's own getCreateTime value.
                PayloadFiller timestampProvider = this.timestampProvider;
                if (timestampProvider != null) {
                    timestampProvider.putTimestamp(payload.payload, createTime);
                } else {
                    new TimestampFiller().putTimestamp(payload.payload, createTime);
                }
            } catch (Throwable ignored) {
                // ignore
            }
            // Reached even when writing the timestamp threw, so the event is still reported.
            EventReporter.reportEvent(payload);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

    }

    /**
     * Copies builder fields into differently named fields: eventName into adId, sessionId into
     * duration, appName into startTime, placement into totalDuration, screenType into position and
     * userId into pageId. It ends with assignSequence, which reads them.
     */
    public AdEventPayload(Builder builder) {
        // The id chosen here is the one getPayload and appendDefaults write into the nested
        // object.
        if (TextUtils.isEmpty(builder.requestId)) {
            this.requestId = IdGenerator.generateId();
        } else {
            this.requestId = builder.requestId;
        }
        this.sourceRef = builder.provider;
        this.tag = builder.traceId;
        this.channel = builder.eventSource;
        this.adId = builder.eventName;
        // An empty slot id falls back to SigL360.d(13818), one of the values isValidType accepts,
        // so scene passes the type check in isReportable.
        if (TextUtils.isEmpty(builder.slotId)) {
            this.scene = SigL360.d(13818);
        } else {
            this.scene = builder.slotId;
        }
        this.adType = builder.templateId;
        this.duration = builder.sessionId;
        this.startTime = builder.appName;
        this.totalDuration = builder.placement;
        this.position = builder.screenType;
        this.pageId = builder.userId;
        // After this, extras is not null, and the builder holds the same object, so later edits
        // through the builder show up in this event.
        if (builder.extras != null) {
            this.extras = builder.extras;
        } else {
            this.extras = builder.extras = new JSONObject();
        }

        this.payload = new JSONObject();
        // User id and URLs go in now, so the payload carries them before getPayload runs;
        // fillPayload writes them again.
        if (!TextUtils.isEmpty(builder.userId)) {
            try {
                payload.put(SigL360.d(27429), builder.userId);
            } catch (JSONException e) {
                LogUtils2.log(SigL360.d(42281), e.getMessage());
            }
        }
        this.urls = builder.urls;
        if (builder.urls != null && !builder.urls.isEmpty()) {
            try {
                JSONArray array = new JSONArray(builder.urls);
                payload.putOpt(SigL360.d(42282), array);
            } catch (Throwable e) {
                LogUtils2.log(SigL360.d(42281), e.getMessage());
            }
        }

        this.startPosition = builder.startPosition;
        this.endPosition = builder.endPosition;
        this.sourceType = builder.sourceType;
        this.enableExtras = builder.isVideo;
        // Construction time, separate from the builder's createTime that is passed to the
        // timestamp filler.
        this.createTime = System.currentTimeMillis();

        assignSequence();
    }

    protected final JSONObject payload;
    private final String idKey = SigL360.d(42280);

    private String channel;
    private String tag;
    private TimestampCallback sourceRef;
    private String adId;
    private String scene;
    private String adType;
    private String duration;
    private String startTime;
    private String totalDuration;
    private int position;
    private String pageId;
    private List<String> urls;
    /**
     * Stays 0 unless assignSequence takes a number.
     */
    private long sequence;

    private int startPosition;
    private int endPosition;
    private int sourceType;
    private boolean enableExtras;
    private long createTime;

    private final AtomicBoolean prepared = new AtomicBoolean(false);

    /**
     * Wraps a ready payload without a builder. Other fields keep their defaults, so getSequence
     * and getCreateTime return 0.
     */
    public AdEventPayload(String requestId, JSONObject payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    private JSONObject extras = new JSONObject();

    /**
     * Copies stored fields into the payload under fixed keys. putOpt skips null values, so unset
     * fields add no key. Extras are merged last and overwrite any key written before them.
     */
    private void fillPayload() throws JSONException {
        final String jsonFeatureNo = SigL360.d(10241);
        final String eventType = SigL360.d(1148);
        payload.putOpt(SigL360.d(27429), pageId);
        if (urls != null && !urls.isEmpty()) {
            try {
                JSONArray array = new JSONArray(urls);
                payload.putOpt(SigL360.d(42282), array);
            } catch (Throwable e) {
                LogUtils2.log(SigL360.d(42281), e.getMessage());
            }
        }
        payload.putOpt(SigL360.d(1607), channel);
        payload.putOpt(SigL360.d(13815), adId);
        payload.putOpt(SigL360.d(1288), scene);

        // A non-numeric duration is sent as 0: "12s" becomes 0, while "12" becomes 12.
        if (!TextUtils.isEmpty(duration)) {
            try {
                payload.putOpt(eventType, Long.parseLong(duration));
            } catch (NumberFormatException e) {
                payload.putOpt(eventType, 0L);
            }
        }
        // Unlike duration, a start time that does not parse leaves the key out.
        if (!TextUtils.isEmpty(startTime)) {
            try {
                payload.putOpt(SigL360.d(42283), Long.parseLong(startTime));
            } catch (Exception ignored) {
                // ignore
            }
        }
        if (!TextUtils.isEmpty(tag)) {
            payload.putOpt(SigL360.d(13764), tag);
        }
        // adType is sent as an int; text that does not parse is dropped.
        if (!TextUtils.isEmpty(adType)) {
            try {
                payload.putOpt(SigL360.d(13817), Integer.parseInt(adType));
            } catch (NumberFormatException ignored) {
                // ignore
            }
        }
        // Runs after the ad id key is written, because markUnknownAdId reads it back from the
        // payload.
        markUnknownAdId(payload, adId);
        try {
            // Position is only a fallback: a value already under this key is kept, and extras
            // merged below can still replace it.
            if (!payload.has(jsonFeatureNo)) {
                payload.putOpt(jsonFeatureNo, position);
            }
        } catch (Exception ignored) {
            // ignore
        }

        // Extras go last, so their entries win over every field above. For the same reason
        // assignSequence also checks the type, scene and session id found in extras.
        Iterator<String> keys = extras.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object value = extras.opt(key);
            payload.putOpt(key, value);
        }
    }

    /**
     * 重命名字段
     *
     * @param jsonObj 原始 json
     */
    private void renameKeys(JSONObject jsonObj) {
        // Each key is moved on its own; a failure on one key is ignored and the rest still move. A
        // value already under the new name is replaced.
        if (jsonObj == null) return;
        for (String key : keyRenames.keySet()) {
            try {
                if (jsonObj.has(key)) {
                    Object value = jsonObj.opt(key);
                    jsonObj.remove(key);
                    jsonObj.put(keyRenames.get(key), value);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The argument must not be null; the accepted values are the same four that isReportable
     * checks.
     */
    private boolean isValidType(String type) {
        return type.equals(SigL360.d(14121))
                || type.equals(SigL360.d(42285))
                || type.equals(SigL360.d(42284))
                || type.equals(SigL360.d(13818));
    }

    /**
     * 填充默认值
     *
     * @param jsonObj 原始 json
     */
    private JSONObject appendDefaults(JSONObject jsonObj) {
        // Changes the given object in place and returns it. Absent fields are filled and present
        // ones kept; keys are renamed afterwards, so defaults whose keys appear in keyRenames are
        // renamed too. An error is logged and the object is returned as far as it got.
        try {
            final String idJson = SigL360.d(42280);
            final String startJson = SigL360.d(42288);
            final String endJson = SigL360.d(42287);
            final String typeJson = SigL360.d(42286);

            if (!jsonObj.has(idJson)) {
                jsonObj.put(idJson, requestId);
            }
            if (enableExtras) {
                if (!jsonObj.has(startJson)) {
                    jsonObj.put(startJson, startPosition);
                }
                if (!jsonObj.has(endJson)) {
                    jsonObj.put(endJson, endPosition);
                }
                if (!jsonObj.has(typeJson)) {
                    jsonObj.put(typeJson, sourceType);
                }
            }
            renameKeys(jsonObj);
            // Composes the id field from the prefix, requestId, a separator and the current
            // millis. For example, requestId "r1" at 1000 ms gives prefix + "r1" + separator +
            // "1000". It is added after renaming, so it keeps its key.
            StringBuilder requestIdBuilder = new StringBuilder(SigL360.d(13977));
            requestIdBuilder.append(requestId);
            requestIdBuilder.append(SigL360.d(1185));
            requestIdBuilder.append(System.currentTimeMillis());
            jsonObj.put(SigL360.d(13976), requestIdBuilder.toString());
        } catch (Throwable e) {
            String errorMsg = e.getMessage() == null ? SigL360.d(35447) : e.getMessage();
            LogUtils2.log(SigL360.d(42281), errorMsg);
        }
        return jsonObj;
    }

    /**
     * 标记未知的 ad_id
     *
     * @param jsonObject 原始 json
     * @param key        原始 ad_id
     */
    private static void markUnknownAdId(JSONObject jsonObject, String key) {
        // Adds a marker field unless the given id or the id stored in the payload is whitelisted.
        // When the payload has no ad id key, get throws and the error is only logged, so an event
        // with a null adId gets no marker.
        try {
            if (!adIdWhitelist.contains(key)
                    && !adIdWhitelist.contains(jsonObject.get(SigL360.d(13815)))) {
                jsonObject.putOpt(SigL360.d(14122), SigL360.d(21));
            }
        } catch (Throwable e) {
            LogUtils2.log(SigL360.d(42281), e);
        }
    }

    /**
     * True only when eventType is non-empty and differs from SigL360.d(1183), sessionId is
     * non-empty, and type is one of the accepted values. type must be non-null once the first
     * check passes.
     */
    private boolean isReportable(String eventType, String type, String sessionId) {
        if (!TextUtils.isEmpty(eventType) && !TextUtils.equals(eventType, SigL360.d(1183))) {
            if (TextUtils.isEmpty(sessionId)) return false;
            return type.equals(SigL360.d(14121))
                    || type.equals(SigL360.d(42285))
                    || type.equals(SigL360.d(42284))
                    || type.equals(SigL360.d(13818));
        }
        return false;
    }

    /**
     * 满足上报条件时分配序号
     */
    private void assignSequence() {
        // Takes the next number from the shared EventReporter.sendCount only for events that
        // qualify; others keep 0. Because fillPayload lets extras override duration, scene and
        // tag, the checks combine both sources. Runs last in the constructor, after all these
        // fields are set.
        if (extras == null) {
            if (!isReportable(duration, scene, tag)) {
                return;
            }
        } else {
            String fieldType = extras.optString(SigL360.d(1148));
            String fieldScene = extras.optString(SigL360.d(1288));
            String fieldSessionId = extras.optString(SigL360.d(13764));

            // The fields alone qualify; extras can still disqualify the event with the excluded
            // type value or a scene that is not accepted.
            if (isReportable(duration, scene, tag)) {
                if (!TextUtils.isEmpty(fieldType) && TextUtils.equals(fieldType, SigL360.d(1183))) {
                    return;
                }
                if (!TextUtils.isEmpty(fieldScene) && !isValidType(fieldScene)) return;
            } else {
                // The fields alone fail. The event still qualifies if either source gives a type
                // other than the excluded value, either gives an accepted scene, and either gives
                // a session id.
                boolean condition1 = TextUtils.isEmpty(fieldType) || TextUtils.equals(fieldType, SigL360.d(1183));
                boolean condition2 = TextUtils.isEmpty(duration) || TextUtils.equals(duration, SigL360.d(1183));
                if ((condition1 && condition2) ||
                        ((TextUtils.isEmpty(scene) || !isValidType(scene)) &&
                                (TextUtils.isEmpty(fieldScene) || !isValidType(fieldScene)))) {
                    return;
                }

                if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(fieldSessionId)) return;
            }
        }
        // sendCount is atomic, so events built on different threads get distinct numbers.
        sequence = EventReporter.sendCount.incrementAndGet();
    }

    /**
     * 返回上传时需要的 Json。
     */
    public JSONObject toUploadJson() {
        // Takes the filled payload, builds an object from its string form with jsonObjectInit, and
        // removes the user id and URL keys from the nested object under SigL360.d(1232) if there
        // is one. If that fails, the payload itself is returned.
        final JSONObject json = getPayload();
        try {
            final JSONObject jsonObj = PangleVideoBridge.jsonObjectInit(json.toString());
            final JSONObject extraObj = jsonObj.optJSONObject(SigL360.d(1232));
            if (extraObj != null) {
                extraObj.remove(SigL360.d(27429));
                extraObj.remove(SigL360.d(42282));
            }
            return jsonObj;
        } catch (JSONException e) {
            LogUtils2.log(SigL360.d(42281), e.getMessage());
        }
        return json;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public JSONObject getEventJson(String type) {
        return getPayload();
    }

    public boolean isAdIdAllowed() {
        // Returns false when there is no payload or settings give no allowed set. The payload's ad
        // id is preferred; when it is missing, optString returns an empty string and the adId
        // field is checked instead.
        if (payload == null) return false;
        Set<String> allowedIds = AppContext.getSettings().getAllowedAdIds();
        if (allowedIds == null) return false;
        String adId = payload.optString(SigL360.d(13815));
        if (TextUtils.isEmpty(adId)) {
            if (TextUtils.isEmpty(this.adId)) return false;
            return allowedIds.contains(this.adId);
        } else {
            return allowedIds.contains(adId);
        }
    }
}
