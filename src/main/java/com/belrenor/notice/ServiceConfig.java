package com.belrenor.notice;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.adextra.AdSettings2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request settings read from JSON. Only retryLimit is declared here; the other fields are
 * inherited.
 */
public final class ServiceConfig extends AdSettings2 {
    public int retryLimit;

    /**
     * Null or empty input returns null. Invalid JSON throws in the constructor before any
     * assignment, so a config with Java default field values is returned, not the fallbacks below.
     * The opt calls themselves never throw.
     */
    public static ServiceConfig fromJson(String json) {
        ServiceConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            config = new ServiceConfig();
            try {
                JSONObject obj = new JSONObject(json);
                config.kind = obj.optInt(StringDecoder.decode(61756));
                config.count = obj.optInt(StringDecoder.decode(61757));
                config.limit = obj.optInt(StringDecoder.decode(61758));
                config.delay = obj.optInt(StringDecoder.decode(61759));
                config.period = obj.optInt(StringDecoder.decode(61760));
                config.maxAttempts = obj.optInt(StringDecoder.decode(58509));
                config.failures = obj.optInt(StringDecoder.decode(61761));
                // Default 24*60*60*1000 = 86,400,000 ms, one day.
                config.cacheDuration = obj.optLong(StringDecoder.decode(61762), 24 * 60 * 60 * 1000);
                config.priority = obj.optInt(StringDecoder.decode(61763));
                config.startTime = obj.optLong(StringDecoder.decode(61764));
                config.level = obj.optInt(StringDecoder.decode(61765));
                config.mode = obj.optInt(StringDecoder.decode(6280));
                config.actionType = obj.optString(StringDecoder.decode(6382));
                config.state = obj.optInt(StringDecoder.decode(61766));
                config.width = obj.optInt(StringDecoder.decode(61767));
                config.height = obj.optInt(StringDecoder.decode(61768));
                config.depth = obj.optInt(StringDecoder.decode(61769));
                config.label = obj.optString(StringDecoder.decode(44359));
                config.retryLimit = obj.optInt(StringDecoder.decode(61770));
                config.timeout = obj.optLong(StringDecoder.decode(61771));
                config.flagOne = obj.optInt(StringDecoder.decode(61772));
                config.flagTwo = obj.optInt(StringDecoder.decode(61773));
                config.flagThree = obj.optInt(StringDecoder.decode(61774));

                if (obj.has(StringDecoder.decode(61755))) {
                    obj.optInt(StringDecoder.decode(61755));
                }
                if (obj.has(StringDecoder.decode(61754))) {
                    obj.optInt(StringDecoder.decode(61754));
                }
                if (obj.has(StringDecoder.decode(61753))) {
                    obj.optInt(StringDecoder.decode(61753));
                }
                if (obj.has(StringDecoder.decode(61752))) {
                    obj.optInt(StringDecoder.decode(61752));
                }

                if (obj.has(StringDecoder.decode(61751))) {
                    config.extraOne = obj.optInt(StringDecoder.decode(61751));
                }
                if (obj.has(StringDecoder.decode(61750))) {
                    config.extraTwo = obj.optInt(StringDecoder.decode(61750));
                }
                if (obj.has(StringDecoder.decode(61749))) {
                    config.extraThree = obj.optInt(StringDecoder.decode(61749));
                }
                if (obj.has(StringDecoder.decode(61748))) {
                    obj.optInt(StringDecoder.decode(61748));
                }
                if (obj.has(StringDecoder.decode(61747))) {
                    obj.optInt(StringDecoder.decode(61747));
                }

                // These three stay at their Java defaults when the key is absent. The has() check
                // only skips the assignment.
                if (obj.has(StringDecoder.decode(61746))) {
                    config.rateLimit = obj.optInt(StringDecoder.decode(61746));
                }
                if (obj.has(StringDecoder.decode(61745))) {
                    config.batchSize = obj.optInt(StringDecoder.decode(61745));
                }
                if (obj.has(StringDecoder.decode(61744))) {
                    config.windowMillis = obj.optLong(StringDecoder.decode(61744));
                }

                // The has() checks tell absent from zero. A present key holding 0 or a non-numeric
                // value gives 0, not the fallback.
                if (obj.has(StringDecoder.decode(61743))) {
                    config.defaultInterval = obj.optInt(StringDecoder.decode(61743));
                } else {
                    // 60*60*1000 = 3,600,000 ms, one hour.
                    config.defaultInterval = 60 * 60 * 1000;
                }

                if (obj.has(StringDecoder.decode(61742))) {
                    config.minTries = obj.optInt(StringDecoder.decode(61742));
                } else {
                    config.minTries = 1;
                }

                if (obj.has(StringDecoder.decode(61741))) {
                    config.midTries = obj.optInt(StringDecoder.decode(61741));
                } else {
                    config.midTries = 1;
                }

                if (obj.has(StringDecoder.decode(61740))) {
                    config.maxTries = obj.optInt(StringDecoder.decode(61740));
                } else {
                    config.maxTries = 2;
                }
                // -1 when the key is absent or not numeric.
                config.sortOrder = obj.optInt(StringDecoder.decode(61775), -1);
                if (obj.has(StringDecoder.decode(31829))) {
                    config.pageSize = obj.optInt(StringDecoder.decode(31829));
                } else {
                    config.pageSize = 100;
                }
                if (obj.has(StringDecoder.decode(61739))) {
                    config.offset = obj.optInt(StringDecoder.decode(61739));
                } else {
                    config.offset = 0;
                }

                if (obj.has(StringDecoder.decode(61776))) {
                    config.mode2 = obj.optInt(StringDecoder.decode(61776));
                } else {
                    config.mode2 = 2;
                }
                // The default is 2, so these flags are true only for an explicit 1. Absent, 0, 2
                // or any other value all give false.
                config.isEnabled = obj.optInt(StringDecoder.decode(61777), 2) == 1;
                config.isActive = obj.optInt(StringDecoder.decode(61778), 2) == 1;
                config.isVisible = obj.optInt(StringDecoder.decode(61779), 2) == 1;
                // Every timeout and wait not given in the JSON falls back to the literal here;
                // waitMillis falls back to 0.
                config.timeoutA = obj.optLong(StringDecoder.decode(61780), 5000);
                config.timeoutB = obj.optLong(StringDecoder.decode(61781), 5000);
                config.timeoutC = obj.optLong(StringDecoder.decode(61782), 5000);
                config.timeoutD = obj.optLong(StringDecoder.decode(61783), 5000);
                config.waitMillis = obj.optLong(StringDecoder.decode(61784), 0);
                config.waitShort = obj.optLong(StringDecoder.decode(61785), 2000);
                config.waitLong = obj.optLong(StringDecoder.decode(61786), 5000);

                obj.optInt(ConfigKeys.keyOne, 1);
                obj.optInt(ConfigKeys.keyTwo, 2);
                obj.optInt(ConfigKeys.keyThree, 1);
                config.viewMode = obj.optInt(StringDecoder.decode(61787), 2);
                config.viewType = obj.optInt(StringDecoder.decode(61788), 1);
                config.cacheMode = obj.optInt(StringDecoder.decode(61789), 2);
                // Fixed regardless of the JSON.
                config.fetchMode = 2;
                // batchSize stays 0 when its key is absent, so maxItems becomes 10. A zero or
                // negative value also gives 10.
                config.maxItems = config.batchSize > 0 ? config.batchSize : 10;
                config.timeoutMillis = 800;
                // Fixed two-entry list, 15 then 10, created anew for each config.
                ArrayList<Double> ww = new ArrayList<Double>();
                ww.add(15D);
                ww.add(10D);
                config.weights = ww;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
