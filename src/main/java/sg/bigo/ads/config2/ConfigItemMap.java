/*
 * Keeps a set of AdConfig2 entries keyed by each entry's token, loaded either from a JSON array or
 * from a parcel. Lookups go through findByKey, and findByRequest uses a request's own placement
 * info first. Only the configs are parcelled, and tokens are derived again on read.
 */
package sg.bigo.ads.config2;

import android.content.Context;
import android.os.Parcel;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.PlacementInfo;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.parcel.ParcelCache;
import sg.bigo.ads.parcel.ParcelHolder;
import sg.bigo.ads.parcel.ParcelUtils;

public final class ConfigItemMap extends ParcelCache {

    private Map<String, AdConfig2> configs;

    public ConfigItemMap(Context context) {
        super(context);
    }

    @Override
    public final String getFileName() {
        return StringDecoder.decode(12974);
    }

    public final PlacementInfo findByKey(String key) {
        // Before the first parse or restore the map is null, and every lookup returns null.
        if (configs == null || key == null) {
            return null;
        }
        return configs.get(key);
    }

    public final PlacementInfo findByRequest(AdInfo2 request) {
        // A placement already attached to the request takes priority, and the token lookup is only
        // a fallback.
        PlacementInfo direct = request.getPlacementInfo();
        if (direct != null) {
            return direct;
        }
        return findByKey(request.getPlacementId());
    }

    @Override
    public final void writeToParcel(Parcel dest) {
        // Only the values are written. Each key is the config's own token, which readFromParcel
        // recovers by calling getToken. A null map writes an empty collection.
        List<AdConfig2> values = new ArrayList<>();
        if (configs != null) {
            values.addAll(configs.values());
        }
        ParcelUtils.writeCollection(dest, values);
    }

    public final void parseList(JSONArray jsonArray) {
        // Items for which parseFromJson returns false are dropped. When two configs share a token,
        // the later one wins. The whole map is replaced, and a null jsonArray would throw.
        Map<String, AdConfig2> map = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            AdConfig2 config = new AdConfig2();
            if (config.parseFromJson(item)) {
                map.put(config.getToken(), config);
            }
        }
        this.configs = map;
    }

    @Override
    public final String getTag() {
        return StringDecoder.decode(12975);
    }

    @Override
    public final void readFromParcel(Parcel src) {
        // The factory supplies empty AdConfig2 instances for ParcelUtils.readList to fill from the
        // stream.
        List list = ParcelUtils.readList(src, new ParcelHolder.Factory() {
            @Override
            public final ParcelHolder create() {
                return new AdConfig2();
            }
        });
        Map<String, AdConfig2> map = new HashMap<>();
        for (AdConfig2 config : (List<AdConfig2>) list) {
            map.put(config.getToken(), config);
        }
        this.configs = map;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (configs != null) {
            for (AdConfig2 adConfig : configs.values()) {
                // The separator is added only between entries, never before the first one.
                if (sb.length() > 0) {
                    sb.append(StringDecoder.decode(587));
                }
                sb.append(adConfig);
            }
        }
        return new StringBuilder(StringDecoder.decode(12976)).append(sb.toString()).append(']')
                .toString();
    }
}
