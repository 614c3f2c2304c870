/*
 * Variant of BaseAdRequest whose response holds a JSON array of ads. onEvent parses each entry
 * into an AdItem and delivers all of them in a single onLoaded call. It has its own task key and
 * depends on native enablement and the first flag. BaseAdRequest.setListener leaves out the D
 * value for this type.
 */
package sg.bigo.ads.request3;

import com.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.callback.ResultListener;
import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.config.AdTask;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.response2.AdItem;
import sg.bigo.ads.task.RequestTask;

public final class StreamAdRequest extends BaseAdRequest {

    public StreamAdRequest(AdSettings2 sdkConfig, RequestParams adConfig, ConfigLoader configLoader,
                           AdInfo2 adInfo, AdConfig2 adConfig2,
                           ResultListener<AdInfo2, AdResult, AdConfig2> listener) {
        super(sdkConfig, adConfig, configLoader, adInfo, adConfig2, listener);
    }

    @Override
    public final void onEvent(String eventString, Map<String, Object> extras) {
        if (listener != null) {
            Object localTime = extras.get(StringDecoder.decode(52559));
            // As in BaseAdRequest, a missing or non-Long local time becomes 0.
            long localTimeLong = (localTime instanceof Long) ? (Long) localTime : 0;

            try {
                JSONObject obj = new JSONObject(eventString);
                final List<AdItem> results = new ArrayList<>();
                JSONArray ads = obj.optJSONArray(StringDecoder.decode(2419));
                // a response without the array counts as empty
                for (int i = 0; ads != null && i < ads.length(); ++i) {
                    // Non-object entries and entries rejected by AdItem.create are skipped. For
                    // example, three entries with one invalid give two items.
                    JSONObject json = ads.optJSONObject(i);
                    if (json != null) {
                        AdItem adItem = AdItem.create(localTimeLong, getAdInfo().slot, adConfig2, json);
                        if (adItem != null) {
                            results.add(adItem);
                        }
                    }
                }
                // If no entry produced an item, error 1005 is reported and the listener gets no
                // onLoaded call.
                if (CollectionUtil.isEmpty(results)) {
                    onError(1005, 0, StringDecoder.decode(52584));
                    return;
                }
                AdItem[] adArray = results.toArray(new AdItem[results.size()]);
                listener.onLoaded(getId(), adInfo, adArray);
            } catch (JSONException e) {
                // A body that is not a JSON object reports the same message BaseAdRequest uses
                // when its single item fails.
                onError(1005, 0, StringDecoder.decode(52560));
            }
        }
    }

    @Override
    public final AdTask buildTask() {
        // Base createAd calls buildTask, so this key is used by both paths.
        return this.reporter.createRequest(StringDecoder.decode(52585), null);
    }

    @Override
    public final RequestTask createAd() {
        return buildTask();
    }

    @Override
    public final void onSuccess() {
        AdPrefs.clearFirstFlag();
    }

    @Override
    public final boolean supportsFallback() {
        // Fallback requires native enablement and the first flag, which onSuccess clears.
        return AdManager.instance.isNativeEnabled() && AdPrefs.isFirstFlag();
    }
}
