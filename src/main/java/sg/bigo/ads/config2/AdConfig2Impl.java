/*
 * Holds one ad configuration entry and exposes it through the AdConfig2 getters. The entry is
 * filled either from a JSON object by parseFromJson or from a Parcel by readFromParcel.
 * parseFromJson applies a default for every missing key and keeps only list items whose required
 * fields are all set. It hands the raw params string to parseParams, which wraps it in a
 * JsonParams. writeToParcel and readFromParcel must keep the same field order because the parcel
 * carries no names, and the extra string is set only by parseFromJson. One ConfigFlags instance is
 * created in the constructor and filled in place by both paths.
 */
package sg.bigo.ads.config2;

import android.os.Parcel;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.adinfo.AdConfig3;
import sg.bigo.ads.adinfo.AdItemBase;
import sg.bigo.ads.adinfo.CacheConfig;
import sg.bigo.ads.api.core.AdCoreUtils;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.ParcelHolder;
import sg.bigo.ads.parcel.ParcelUtils;

class AdConfig2Impl implements AdConfig2, ParcelHolder {

    protected String key;
    protected int type;
    protected int maxCount;
    protected int interval;
    protected int priority;
    protected int delayMs;
    protected int weight;
    protected boolean enabled;
    protected boolean preload;
    protected boolean sticky;
    protected int limit;
    protected String token;
    protected boolean required;
    protected String adUnitId;
    protected List<AdItemBase> items;
    protected String extra;
    protected int state;
    protected String payload;
    protected AdConfig3 config;
    protected boolean visible;
    protected int mode;
    protected int kind;
    /**
     * Created once and never replaced; parseFromJson and readFromParcel overwrite its fields in
     * place, so the object returned by getCacheSettings reflects later parses.
     */
    private final ConfigFlags cacheSettings;

    public AdConfig2Impl() {
        cacheSettings = new ConfigFlags();
    }

    /**
     * A null or empty string, or text that is not valid JSON, leaves config as it was, which is
     * null on a fresh instance. The method reads type, so callers must set type first.
     */
    private void parseParams(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return;
        }
        try {
            JSONObject paramsObj = new JSONObject(paramsJson);
            // Type 4 params are wrapped under a single key unless already present
            if (type == 4 && !paramsObj.has(StringDecoder.decode(12926))) {
                paramsObj = new JSONObject().put(StringDecoder.decode(12926), paramsObj);
            }
            this.config = new JsonParams(paramsObj);
        } catch (JSONException ignore) {
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Returns false for null input without touching any field. Otherwise it assigns every field,
     * then returns false only when required is set and token or adUnitId is empty; the fields stay
     * assigned even then.
     */
    public boolean parseFromJson(JSONObject json) {
        if (json == null) {
            Logger2.log(0, StringDecoder.decode(12928), StringDecoder.decode(12927));
            return false;
        }
        maxCount = json.optInt(StringDecoder.decode(2970), 5);
        type = json.optInt(StringDecoder.decode(4750), -1);
        String keyName = StringDecoder.decode(12929);
        key = json.optString(keyName, "");
        interval = json.optInt(StringDecoder.decode(12930), 15);
        priority = json.optInt(StringDecoder.decode(12931), 0);
        // The JSON value is multiplied by 1000, so 3 yields a delayMs of 3000.
        delayMs = json.optInt(StringDecoder.decode(12932), 0) * 1000;
        weight = json.optInt(StringDecoder.decode(12933), 0);
        // For types where isDefaultEnabledType is true, enabled is forced on whatever the JSON
        // says. Otherwise the key must equal 1, and a missing key counts as 1.
        boolean forcedEnabled = AdCoreUtils.isDefaultEnabledType(type);
        String enabledName = StringDecoder.decode(12934);
        boolean valid = true;
        boolean enabledValue = forcedEnabled || json.optInt(enabledName, 1) == 1;
        enabled = enabledValue;
        boolean forcedPreload = AdCoreUtils.isDefaultEnabledType(type);
        String preloadName = StringDecoder.decode(12935);
        // Uses the same forcing rule as enabled, but a missing key defaults to 0, so preload is
        // off unless forced or set explicitly.
        preload = forcedPreload || json.optInt(preloadName, 0) == 1;
        sticky = json.optInt(StringDecoder.decode(12936), 0) == 1;
        limit = json.optInt(StringDecoder.decode(12937), 20);
        String tokenName = StringDecoder.decode(12938);
        token = json.optString(tokenName, "");
        // A missing key counts as 1, so entries are required unless the JSON turns this off. That
        // makes the token and adUnitId check at the end apply by default.
        required = json.optInt(StringDecoder.decode(1265), 1) == 1;
        adUnitId = json.optString(StringDecoder.decode(6428), "");
        String itemsName = StringDecoder.decode(12939);
        JSONArray itemsArray = json.optJSONArray(itemsName);
        // A fresh list is created even when the array is absent, so items is never null after a
        // parse and earlier items are dropped.
        items = new ArrayList();
        if (itemsArray != null) {
            for (int index = 0; index < itemsArray.length(); ++index) {
                JSONObject itemJsonObj = itemsArray.optJSONObject(index);
                AdItemEntry item = new AdItemEntry();
                // Array elements that are not objects are logged and skipped. They add nothing to
                // items.
                if (itemJsonObj == null) {
                    Logger2.log(0, StringDecoder.decode(12940), StringDecoder.decode(12927));
                } else {
                    item.id = itemJsonObj.optLong(StringDecoder.decode(745), 0L);
                    item.name = itemJsonObj.optString(StringDecoder.decode(53), "");
                    item.title = itemJsonObj.optString(StringDecoder.decode(97), "");
                    item.url = itemJsonObj.optString(StringDecoder.decode(526), "");
                    item.description = itemJsonObj.optString(StringDecoder.decode(12247), "");
                    String sourceName = StringDecoder.decode(12941);
                    item.source = itemJsonObj.optString(sourceName, "");
                    String targetName = StringDecoder.decode(12942);
                    item.target = itemJsonObj.optString(targetName, "");
                    // An item is kept only when its id is non-zero and name, title, url, source
                    // and target are all non-empty; description may be empty. For example, an item
                    // with id 0 is dropped without logging.
                    if(item.id != 0L
                            && !TextUtils.isEmpty(item.name)
                            && !TextUtils.isEmpty(item.title)
                            && !TextUtils.isEmpty(item.url)
                            && !TextUtils.isEmpty(item.source)
                            && !TextUtils.isEmpty(item.target)) {
                        items.add(item);
                    }
                }
            }
        }
        extra = json.optString(StringDecoder.decode(12869));
        state = json.optInt(StringDecoder.decode(4521), 0);
        payload = json.optString(StringDecoder.decode(12943));
        // Runs after type is set so the type 4 wrapping applies. A missing key yields an empty
        // string, which keeps the previous config.
        parseParams(json.optString(StringDecoder.decode(12944)));
        visible = json.optInt(StringDecoder.decode(12945), 1) == 1;
        mode = json.optInt(StringDecoder.decode(12946), 0);
        kind = json.optInt(StringDecoder.decode(12947), 0);
        // Missing keys give enabled true, locked false and count 0.
        ConfigFlags flags = cacheSettings;
        flags.enabled = json.optInt(StringDecoder.decode(12948), 1) == 1;
        flags.locked = json.optInt(StringDecoder.decode(12949), 0) == 1;
        flags.count = json.optInt(StringDecoder.decode(12950), 0);
        // When required is false, valid stays true whatever the token and adUnitId hold.
        if (required) {
            valid = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(adUnitId);
        }
        return valid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest) {
        // Each write pairs with the read at the same position in readFromParcel. Booleans travel
        // as 1 or 0 and are read back as any non-zero value.
        dest.writeString(key);
        dest.writeInt(type);
        dest.writeInt(maxCount);
        dest.writeInt(interval);
        dest.writeInt(priority);
        dest.writeInt(delayMs);
        dest.writeInt(weight);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(preload ? 1 : 0);
        dest.writeInt(sticky ? 1 : 0);
        dest.writeInt(limit);
        dest.writeString(token);
        dest.writeInt(required ? 1 : 0);
        dest.writeString(adUnitId);
        ParcelUtils.writeCollection(dest, items);
        dest.writeInt(state);
        dest.writeString(payload);
        AdConfig3 config = this.config;
        // Params travel as their JSON text, or null when none were parsed, and are rebuilt through
        // parseParams on read.
        dest.writeString(config != null ? config.toString() : null);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(mode);
        dest.writeInt(kind);
        ParcelUtils.writeParcelable(dest, cacheSettings);
    }

    @Override
    public void readFromParcel(Parcel source) {
        key = source.readString();
        type = source.readInt();
        maxCount = source.readInt();
        interval = source.readInt();
        priority = source.readInt();
        delayMs = source.readInt();
        weight = source.readInt();
        enabled = source.readInt() != 0;
        preload = source.readInt() != 0;
        sticky = source.readInt() != 0;
        limit = source.readInt();
        token = source.readString();
        required = source.readInt() != 0;
        adUnitId = source.readString();
        // The creator makes each list element an AdItemEntry, which then reads its own fields from
        // the parcel.
        items = ParcelUtils.readList(source, new ParcelHolder.ParcelCreator() {
            @Override
            public final ParcelHolder create() {
                return new AdItemEntry();
            }
        });
        // From here on, fields are read through ParcelUtils helpers that take a fallback of 0, an
        // empty string or true. These match the defaults parseFromJson uses.
        state = ParcelUtils.readIntOrDefault(source, 0);
        payload = ParcelUtils.readStringOrDefault(source, "");
        // type was already read, so parseParams applies the same wrapping rule as the JSON path.
        parseParams(ParcelUtils.readStringOrDefault(source, ""));
        visible = ParcelUtils.readBoolean(source, true);
        mode = ParcelUtils.readIntOrDefault(source, 0);
        kind = ParcelUtils.readIntOrDefault(source, 0);
        ParcelUtils.readParcelableInto(source, cacheSettings);
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getDelayMs() {
        return delayMs;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isPreload() {
        return preload;
    }

    @Override
    public boolean isSticky() {
        return sticky;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public AdConfig3 getConfig() {
        // Creates an empty JsonParams on first call when none was parsed, so this never returns
        // null and its getters then yield their defaults.
        if (config == null) {
            config = new JsonParams(new JSONObject());
        }
        return config;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

    @Override
    public boolean isModeOn() {
        return mode == 1;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public boolean isSpecialKind() {
        // Only kind 3 counts; any other value, including the default 0, returns false.
        return kind == 3;
    }

    @Override
    public CacheConfig getCacheSettings() {
        return cacheSettings;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Items are joined with a decoded separator. A never-parsed instance has a null list and
        // contributes empty text.
        List<AdItemBase> list = items;
        if (list != null) {
            for (AdItemBase item : list) {
                if (sb.length() > 0) {
                    sb.append(StringDecoder.decode(587));
                }
                sb.append(item);
            }
        }
        return StringDecoder.decode(12951) + key + StringDecoder.decode(12952) + type + StringDecoder.decode(12953) + maxCount + StringDecoder.decode(12954) + interval + StringDecoder.decode(12955) + priority + StringDecoder.decode(12956) + delayMs + StringDecoder.decode(12957) + weight + StringDecoder.decode(12958) + enabled + StringDecoder.decode(12959) + preload + StringDecoder.decode(12960) + sticky + StringDecoder.decode(12961) + limit + StringDecoder.decode(12962) + token + StringDecoder.decode(12963) + required + StringDecoder.decode(12964) + adUnitId + StringDecoder.decode(12965) + sb.toString() + StringDecoder.decode(12966) + payload + StringDecoder.decode(12967) + state + StringDecoder.decode(12968) + mode + StringDecoder.decode(12969) + kind + StringDecoder.decode(12970) + cacheSettings + '}';
    }
}
