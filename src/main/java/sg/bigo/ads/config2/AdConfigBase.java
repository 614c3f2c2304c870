/*
 * Holds one ad configuration received from a server and persists it through the parcel-based cache
 * it extends. parseResponse fills the fields from a JSON response, keeps four sub-objects as JSON
 * text and passes them to the subclass hooks, then stamps lastSyncTime. writeToParcel and
 * readFromParcel save and restore the same fields in one fixed order, so the two methods must
 * change together. Three ExpiringEntry fields are filled lazily and refreshed on background tasks
 * that call scheduleSave afterwards. Most other methods are getters behind AdSettings2, and
 * getState combines sync age with networkMode into a status code.
 */
package sg.bigo.ads.config2;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.config2.AdLimitConfig;
import sg.bigo.ads.adinfo.FlagStore;
import sg.bigo.ads.adinfo.IlrdSignalProvider;
import sg.bigo.ads.adinfo.LimitSource;
import sg.bigo.ads.adinfo.ParcelableText;
import sg.bigo.ads.adinfo.SettingsStore;
import sg.bigo.ads.adinfo.StashStore;
import sg.bigo.ads.adinfo.TrafficConfig;
import sg.bigo.ads.api.core.DefaultFlagStore;
import sg.bigo.ads.api.core.DefaultIlrdSignalProvider;
import sg.bigo.ads.api.core.DefaultSettingsStore;
import sg.bigo.ads.api.core.DefaultTrafficConfig;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.TimeUtils2;
import sg.bigo.ads.adid.AdIdProvider;
import sg.bigo.ads.vendor.VendorSettings;
import sg.bigo.ads.parcel.ExpiringEntry;
import sg.bigo.ads.parcel.ParcelCache;
import sg.bigo.ads.parcel.ParcelHolder;
import sg.bigo.ads.parcel.ParcelUtils;
import sg.bigo.ads.storage.StorageEntry;
import sg.bigo.ads.threading.TaskScheduler;

public abstract class AdConfigBase extends ParcelCache implements AdSettings2 {

    /**
     * Each of the three ExpiringEntry fields starts as ExpiringEntry.EMPTY on first access. Its
     * getter replaces it on a background task once it has expired: fileCache from
     * AdIdProvider.fromPlayServices, memCache from VendorSettings.read and diskCache from
     * AdIdProvider.fromService.
     */
    protected ExpiringEntry fileCache;

    protected ExpiringEntry memCache;

    protected ExpiringEntry diskCache;

    protected StorageEntry storage;

    protected boolean active;

    protected long expireTime;

    /**
     * Age limit in seconds that getState compares with the time since lastSyncTime. parseResponse
     * sets it to 3600 when the key is absent.
     */
    protected int staleSeconds;

    protected String placementKey;

    protected String trackingId;

    /**
     * getState tests only for 0, which selects codes 4 and 5. Any other value, including the
     * default 1, selects codes 3 and 2.
     */
    protected int networkMode = 1;

    protected String mediaUrl;

    protected String templateId;

    protected String profileJson;

    protected String sdkJson;

    protected String renderJson;

    protected String extraJson;

    /**
     * parseResponse resets this to an empty string every time. It is still written and read in its
     * slot so that the parcel order of the fields after it stays the same.
     */
    @Deprecated
    protected String legacyTag;

    protected String serverToken;

    /**
     * Never stored as zero or negative after a parse, because parseResponse turns those values
     * into Integer.MAX_VALUE. It defaults to 3 when the key is absent.
     */
    protected int maxAds;

    protected boolean enabled;

    protected String appKey;

    /**
     * Seconds taken from TimeUtils2.getTime() divided by 1000 at the end of parseResponse. Zero
     * means no response has been parsed yet, which is what hasSynced tests.
     */
    protected long lastSyncTime;

    protected DefaultFlagStore flags = new DefaultFlagStore();

    protected String signature;

    protected SettingsStore extraOptions = new DefaultSettingsStore();

    @Deprecated
    protected String legacyPayload;

    protected Map<String, ParcelableText> unitMap = new HashMap<>();

    @Deprecated
    protected String legacyConfig;

    protected TrafficConfig settings = new DefaultTrafficConfig();

    protected IlrdSignalProvider dataStore = new DefaultIlrdSignalProvider();

    protected String label;

    protected AdLimitConfig attributes = new AdLimitConfig();

    protected int version;

    private final StashStore stash = new DefaultStashStore();

    /**
     * isAutoPlay is true only when this is exactly 1. Any other number counts as off.
     */
    private int autoPlay;

    private int delay;

    private int startCount = 0;

    private int endCount = 0;

    private String settingsJson;

    /**
     * strictFlag, retryCount, timeout and retention are not written to the parcel themselves. They
     * are rebuilt from settingsJson by parseRetryConfig after each parse and each restore.
     */
    private int strictFlag;

    private int retryCount;

    private int timeout;

    private int retention;

    protected AdLimits limits = new AdLimits();

    public AdConfigBase(Context context) {
        super(context);
    }

    /**
     * Returns 30 seconds expressed in milliseconds.
     */
    public static long getDefaultExpiry() {
        return TimeUtils2.SECONDS.toMillis(30);
    }

    /**
     * An empty string leaves all four fields at their current values. Malformed JSON does the
     * same, because the JSONObject constructor throws before any assignment. Once the object
     * parses, each missing key takes its default: 0, 3, 60 and 7 in that order.
     */
    private void parseRetryConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                strictFlag = obj.optInt(StringDecoder.decode(12860), 0);
                retryCount = obj.optInt(StringDecoder.decode(12861), 3);
                timeout = obj.optInt(StringDecoder.decode(12862), 60);
                retention = obj.optInt(StringDecoder.decode(12863), 7);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public final int getRetention() {
        return retention;
    }

    @Override
    public final LimitSource getLimits() {
        return limits;
    }

    /**
     * Triggers a refresh of every expired cache entry.
     */
    public final void finish() {
        getMemCache();
        getFileCache();
        getDiskCache();
    }

    public final int getState() {
        // Example: lastSyncTime 1000, current time 5000 seconds, staleSeconds 3600. The gap of
        // 4000 exceeds 3600, so the config counts as stale and networkMode 1 gives 3. A gap of 100
        // would give 2, and with networkMode 0 the same two cases give 4 and 5.
        int idx = (Math.abs(TimeUtils2.getTime() / 1000 - lastSyncTime) > staleSeconds) ? 1 : 0;
        return networkMode == 0 ? (idx != 0 ? 4 : 5) : (idx != 0 ? 3 : 2);
    }

    public final int getMaxAds() {
        return maxAds;
    }

    public final String getServerToken() {
        return serverToken;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isActive() {
        return active;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final TrafficConfig getSettings() {
        return settings;
    }

    // ==================== Cache accessors (lazy init + trigger refresh) ====================

    public final ExpiringEntry getFileCache() {
        // The current entry is returned at once, even when it has expired. A refreshed value only
        // becomes visible on a later call, after the posted task has run.
        if (fileCache == null) {
            fileCache = ExpiringEntry.EMPTY;
        }
        if (fileCache.isExpired()) {
            TaskScheduler.post(0, new Runnable() {
                @Override
                public final void run() {
                    // The task swaps the field and then calls scheduleSave(0), so the refreshed
                    // entry is persisted with the rest of the config.
                    fileCache = AdIdProvider.fromPlayServices(context);
                    scheduleSave(0);
                }
            });
        }
        return fileCache;
    }

    public final ExpiringEntry getMemCache() {
        if (memCache == null) {
            memCache = ExpiringEntry.EMPTY;
        }
        if (memCache.isExpired()) {
            TaskScheduler.post(0, new Runnable() {
                @Override
                public final void run() {
                    memCache = VendorSettings.read(context);
                    scheduleSave(0);
                }
            });
        }
        return memCache;
    }

    public final ExpiringEntry getDiskCache() {
        if (diskCache == null) {
            diskCache = ExpiringEntry.EMPTY;
        }
        if (diskCache.isExpired()) {
            TaskScheduler.post(0, new Runnable() {
                @Override
                public final void run() {
                    diskCache = AdIdProvider.fromService(context);
                    scheduleSave(0);
                }
            });
        }
        return diskCache;
    }

    public final boolean hasSynced() {
        return lastSyncTime != 0;
    }

    @Override
    public final String getFileName() {
        return StringDecoder.decode(12864);
    }

    // ==================== Parcel serialization ====================

    @Override
    public final void writeToParcel(Parcel dest) {
        // Null entries and a null storage are replaced before writing, because each of them always
        // takes a slot in the stream. Without that, the fields after them would be read from the
        // wrong position.
        if (fileCache == null) {
            fileCache = ExpiringEntry.EMPTY;
        }
        fileCache.writeToParcel(dest);
        if (memCache == null) {
            memCache = ExpiringEntry.EMPTY;
        }
        memCache.writeToParcel(dest);
        if (storage == null) {
            storage = new StorageEntry(context);
        }
        storage.writeToParcel(dest);
        dest.writeInt(active ? 1 : 0);
        dest.writeLong(expireTime);
        dest.writeInt(staleSeconds);
        dest.writeString(placementKey);
        dest.writeString(trackingId);
        dest.writeInt(networkMode);
        dest.writeString(mediaUrl);
        dest.writeString(templateId);
        dest.writeString(profileJson);
        dest.writeString(sdkJson);
        dest.writeString(renderJson);
        dest.writeString(extraJson);
        dest.writeString(legacyTag);
        dest.writeString(serverToken);
        dest.writeInt(maxAds);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(appKey);
        dest.writeLong(lastSyncTime);
        flags.writeToParcel(dest);
        dest.writeString(signature);
        extraOptions.writeToParcel(dest);
        dest.writeString(legacyPayload);

        // Unit map
        int mapSize = unitMap == null ? 0 : unitMap.size();
        dest.writeInt(mapSize);
        if (mapSize != 0) {
            for (Map.Entry<String, ParcelableText> entry : unitMap.entrySet()) {
                String key = entry.getKey();
                ParcelHolder value = entry.getValue();
                if (key != null && value != null) {
                    ParcelUtils.writeParcelable(dest, value);
                    dest.writeString(key);
                } else {
                    dest.writeInt(0);
                }
            }
        }

        dest.writeString(legacyConfig);
        settings.writeToParcel(dest);
        dataStore.writeToParcel(dest);
        dest.writeString(label);
        ParcelUtils.writeParcelable(dest, attributes);
        dest.writeInt(version);
        ParcelUtils.writeParcelable(dest, stash);
        dest.writeInt(autoPlay);
        dest.writeInt(delay);
        if (diskCache == null) {
            diskCache = ExpiringEntry.EMPTY;
        }
        diskCache.writeToParcel(dest);
        dest.writeInt(startCount);
        dest.writeInt(endCount);
        dest.writeString(settingsJson);
        ParcelUtils.writeParcelable(dest, limits);
    }

    /**
     * Hook: parses subclass-specific fields from a sub-object of the response.
     */
    public abstract void parseCustom(JSONObject obj);

    @Override
    public final void readFromParcel(Parcel src) {
        // Fields must be read in exactly the order writeToParcel writes them. fileCache, memCache
        // and storage come first, and diskCache comes near the end, just before the two counters.
        fileCache = new ExpiringEntry(src);
        memCache = new ExpiringEntry(src);
        storage = new StorageEntry(context, src);
        active = src.readInt() != 0;
        expireTime = src.readLong();
        staleSeconds = src.readInt();
        placementKey = src.readString();
        trackingId = src.readString();
        networkMode = src.readInt();
        mediaUrl = src.readString();
        templateId = src.readString();
        profileJson = src.readString();
        sdkJson = src.readString();
        renderJson = src.readString();
        extraJson = src.readString();
        legacyTag = src.readString();
        serverToken = src.readString();
        maxAds = src.readInt();
        enabled = src.readInt() != 0;
        appKey = src.readString();
        lastSyncTime = src.readLong();

        // The dataAvail checks let a parcel that ends early leave the remaining holder fields at
        // their current contents instead of failing.
        if (src.dataAvail() > 0) flags.readFromParcel(src);
        if (src.dataAvail() > 0) signature = src.readString();
        if (src.dataAvail() > 0) extraOptions.readFromParcel(src);
        legacyPayload = ParcelUtils.readStringOrDefault(src, "");
        unitMap = ParcelUtils.readMap(src, ParcelableText.CREATOR, new HashMap<String, ParcelableText>());
        legacyConfig = ParcelUtils.readStringOrDefault(src, "");
        if (src.dataAvail() > 0) settings.readFromParcel(src);
        if (src.dataAvail() > 0) dataStore.readFromParcel(src);
        label = ParcelUtils.readStringOrDefault(src, "");
        ParcelUtils.readParcelableInto(src, attributes);
        version = ParcelUtils.readIntOrDefault(src, 0);
        ParcelUtils.readParcelableInto(src, stash);
        autoPlay = ParcelUtils.readIntOrDefault(src, 0);
        delay = ParcelUtils.readIntOrDefault(src, 0);
        diskCache = new ExpiringEntry(src);
        startCount = ParcelUtils.readIntOrDefault(src, 0);
        endCount = ParcelUtils.readIntOrDefault(src, 0);
        settingsJson = ParcelUtils.readStringOrDefault(src, "");
        // settingsJson is the only parcelled source for the retry fields, so they are derived
        // again here.
        parseRetryConfig(settingsJson);
        ParcelUtils.readParcelableInto(src, limits);
    }

    // ==================== JSON parsing ====================

    /**
     * Hook: parses subclass-specific fields from a sub-object of the response.
     */
    public abstract void parseHeader(JSONObject obj);

    /**
     * Hook: parses subclass-specific fields from a sub-object of the response.
     */
    public abstract void parseBody(JSONObject obj);

    @Override
    public final boolean hasFlagSix() {
        return flags.hasFlag(6);
    }

    /**
     * Hook: parses subclass-specific fields from a sub-object of the response.
     */
    public abstract void parseFooter(JSONObject obj);

    public abstract sg.bigo.ads.api.core.AdCallback getRequestConfig();

    @Override
    public final boolean hasFlagSeven() {
        return flags.hasFlag(7);
    }

    /**
     * Parses the full JSON response payload into this configuration.
     *
     * @param obj the JSON response object
     * @return 1 if version changed, 0 otherwise
     */
    public final int parseResponse(JSONObject obj) {
        // Each key missing from the response falls back to the literal default beside it. Old
        // values are therefore overwritten, not kept, unless a branch below says otherwise.
        active = obj.optInt(StringDecoder.decode(1265), 1) == 1;
        expireTime = obj.optLong(StringDecoder.decode(12865), 0);
        staleSeconds = obj.optInt(StringDecoder.decode(12866), 3600);
        placementKey = obj.optString(StringDecoder.decode(1571), "");
        trackingId = obj.optString(StringDecoder.decode(12867), "");
        networkMode = obj.optInt(StringDecoder.decode(12868), 1);
        mediaUrl = obj.optString(StringDecoder.decode(12869), "");
        templateId = obj.optString(StringDecoder.decode(11418), "");
        label = obj.optString(StringDecoder.decode(12870), "");
        int newVersion = obj.optInt(StringDecoder.decode(12871), 0);
        // Example: a stored version of 4 and a response version of 5 return 1. A response that
        // omits the key while the stored version is 0 returns 0.
        int versionChanged = (newVersion != version) ? 1 : 0;
        version = newVersion;
        autoPlay = obj.optInt(StringDecoder.decode(12872), 0);
        delay = obj.optInt(StringDecoder.decode(5418), 0);
        startCount = obj.optInt(StringDecoder.decode(12873), 0);
        endCount = obj.optInt(StringDecoder.decode(12874), 0);

        settingsJson = obj.optString(StringDecoder.decode(12875), "");
        parseRetryConfig(settingsJson);

        // Sub-objects
        JSONObject headerObj = obj.optJSONObject(StringDecoder.decode(5449));
        // Each sub-object is kept as JSON text, or as an empty string when absent. The same parsed
        // object, which may be null, is handed to a subclass hook at the end.
        profileJson = (headerObj != null) ? headerObj.toString() : "";

        JSONObject bodyObj = obj.optJSONObject(StringDecoder.decode(12876));
        sdkJson = (bodyObj != null) ? bodyObj.toString() : "";

        JSONObject footerObj = obj.optJSONObject(StringDecoder.decode(12877));
        renderJson = (footerObj != null) ? footerObj.toString() : "";

        JSONObject customObj = obj.optJSONObject(StringDecoder.decode(12878));
        extraJson = (customObj != null) ? customObj.toString() : "";
        legacyTag = "";
        legacyConfig = "";

        String tokenStr = obj.optString(StringDecoder.decode(12879), "");
        // An empty or missing token keeps the previously stored serverToken rather than clearing
        // it.
        if (!TextUtils.isEmpty(tokenStr)) {
            serverToken = tokenStr;
        }

        maxAds = obj.optInt(StringDecoder.decode(12880), 3);
        // Example: a value of 0 or -1 becomes Integer.MAX_VALUE, so getMaxAds never returns a
        // non-positive count after a parse.
        if (maxAds <= 0) {
            maxAds = Integer.MAX_VALUE;
        }
        enabled = obj.optInt(StringDecoder.decode(12881), 1) == 1;
        appKey = obj.optString(StringDecoder.decode(12882), "");
        signature = obj.optString(StringDecoder.decode(12883), "");

        extraOptions.parse(obj.optJSONObject(StringDecoder.decode(12884)));
        settings.parse(obj.optJSONObject(StringDecoder.decode(12885)));
        dataStore.parse(obj.optJSONObject(StringDecoder.decode(12886)));

        // Flag set
        long flagsVal = obj.optLong(StringDecoder.decode(12887), 0);
        // The whole mask is replaced, and an absent key clears every flag to 0. The hasFlag
        // getters read bits from this mask.
        flags.mask = flagsVal;

        // Legacy payload
        legacyPayload = "";

        // Attribute block
        String attrJson = obj.optString(StringDecoder.decode(12888));
        // The attribute block arrives as a JSON string, not a nested object. If that string is
        // empty or cannot be parsed, attributes keeps its earlier values.
        if (!TextUtils.isEmpty(attrJson)) {
            try {
                JSONObject attrObj = new JSONObject(attrJson);
                attributes.state = attrObj.optInt(StringDecoder.decode(12889), 0);
                attributes.whiteList = attrObj.optString(StringDecoder.decode(12890), "");
                attributes.blackList = attrObj.optString(StringDecoder.decode(12891), "");
                attributes.count3 = attrObj.optInt(StringDecoder.decode(12892), 0);
                attributes.count4 = attrObj.optInt(StringDecoder.decode(12893), 0);
                attributes.count12 = attrObj.optInt(StringDecoder.decode(12894), 0);
                attributes.count1 = attrObj.optInt(StringDecoder.decode(12895), 0);
                attributes.type20Value = attrObj.optInt(StringDecoder.decode(12896), 0);
                attributes.typeConfig3.parseConfig(attrObj);
                attributes.typeConfig4.parseConfig(attrObj);
                attributes.typeConfig12.parseConfig(attrObj);
                attributes.typeConfig1.parseConfig(attrObj);
                attributes.typeConfig20.parseConfig(attrObj);
            } catch (JSONException e) {
            }
        }

        // Stash
        stash.parse(obj.optString(StringDecoder.decode(12897)));

        // Limit counters
        JSONObject limitsObj = obj.optJSONObject(StringDecoder.decode(12898));
        // When the limits object is absent, the three counters keep their previous values.
        if (limitsObj != null) {
            limits.primaryLimit = limitsObj.optInt(StringDecoder.decode(12899), 0);
            limits.secondaryLimit = limitsObj.optInt(StringDecoder.decode(12900), 0);
            limits.tertiaryLimit = limitsObj.optInt(StringDecoder.decode(12901), 0);
        }

        // Unit map
        JSONArray unitsArray = null;
        try {
            String unitsJson = obj.optString(StringDecoder.decode(12902));
            if (!StringUtils2.isEmpty((CharSequence) unitsJson)) {
                unitsArray = new JSONArray(unitsJson);
            }
        } catch (JSONException e) {
        }
        Map<String, ParcelableText> newUnitMap = new HashMap<>();
        // Entries that are not objects, or whose id is empty, are skipped. When two items share an
        // id, the later content replaces the earlier one.
        for (int i = 0; unitsArray != null && i < unitsArray.length(); i++) {
            JSONObject item = unitsArray.optJSONObject(i);
            if (item != null) {
                String id = item.optString(StringDecoder.decode(1212));
                if (!StringUtils2.isEmpty((CharSequence) id)) {
                    String content = item.optString(StringDecoder.decode(1148), "");
                    newUnitMap.put(id, new ParcelableText(content));
                }
            }
        }
        // The map is always replaced, so a missing or malformed units string leaves it empty.
        unitMap = newUnitMap;

        // Subclass-specific parsing
        parseCustom(bodyObj);
        parseHeader(headerObj);
        parseBody(customObj);
        parseFooter(footerObj);
        // Stamped last, so getState measures staleness from the end of this parse.
        lastSyncTime = TimeUtils2.getTime() / 1000L;
        return versionChanged;
    }

    @Override
    public final boolean isAdvanced() {
        // Same result as hasFlagSeven: bit 7 of the flag mask.
        return hasFlagSeven();
    }

    @Override
    public final boolean hasFlagFive() {
        return flags.hasFlag(5);
    }

    @Override
    public final boolean hasFlagFour() {
        return flags.hasFlag(4);
    }

    @Override
    public final boolean hasFlagTwentyTwo() {
        return flags.hasFlag(22);
    }

    @Override
    public final long getExpireTime() {
        return expireTime;
    }

    @Override
    public final String getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public final String getTemplateId() {
        return templateId;
    }

    @Override
    public final String getPlacementKey() {
        return placementKey;
    }

    @Override
    public final FlagStore getFlags() {
        return flags;
    }

    @Override
    public final String getSignature() {
        return signature;
    }

    @Override
    public final SettingsStore getExtraOptions() {
        return extraOptions;
    }

    @Override
    public final StashStore getStash() {
        return stash;
    }

    @Override
    public final AdLimitConfig getAttributes() {
        return attributes;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final boolean isAutoPlay() {
        return autoPlay == 1;
    }

    @Override
    public final int getDelay() {
        return delay;
    }

    @Override
    public final int getStartCount() {
        return startCount;
    }

    @Override
    public final int getEndCount() {
        return endCount;
    }

    @Override
    public final boolean isStrict() {
        return 1 == strictFlag;
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final int getTimeout() {
        return timeout;
    }
}
