/*
 * Builds a ServiceConfig from a JSON object string, filling the settings inherited from
 * AdSettings2 plus its own retryLimit. Null or empty input gives null. Text that does not parse
 * gives a config on which none of the values below were set. Keys are read with opt* calls, so
 * missing ones fall back either to an explicit default or to a has() check with a fixed value. A
 * few fields are set to constants that ignore the JSON.
 */
package com.belrenor.notice;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.adextra.AdSettings2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceConfig extends AdSettings2 {
    /**
     * Read from JSON as an int; 0 when the key is absent.
     */
    public int retryLimit;

    public static ServiceConfig fromJson(String json) {
        ServiceConfig config = null;
        // TextUtils.isEmpty covers both null and "", and both make the method return null.
        if (!TextUtils.isEmpty(json)) {
            config = new ServiceConfig();
            try {
                // Only this constructor can throw JSONException here, since opt* calls return
                // defaults. If it throws, the fallback values below are never assigned, and the
                // config keeps the values the new instance started with.
                JSONObject obj = new JSONObject(json);
                config.format = obj.optInt(StringDecoder.decode(61756));
                config.displayMode = obj.optInt(StringDecoder.decode(61757));
                config.skipMode = obj.optInt(StringDecoder.decode(61758));
                config.clickMode = obj.optInt(StringDecoder.decode(61759));
                config.period = obj.optInt(StringDecoder.decode(61760));
                config.sourceMode = obj.optInt(StringDecoder.decode(58509));
                config.priority = obj.optInt(StringDecoder.decode(61761));
                // The default of 24 * 60 * 60 * 1000 is 86,400,000, the number of milliseconds in
                // a day.
                config.cacheDuration = obj.optLong(StringDecoder.decode(61762), 24 * 60 * 60 * 1000);
                config.audioMode = obj.optInt(StringDecoder.decode(61763));
                config.startTime = obj.optLong(StringDecoder.decode(61764));
                config.level = obj.optInt(StringDecoder.decode(61765));
                config.orientation = obj.optInt(StringDecoder.decode(6280));
                config.actionType = obj.optString(StringDecoder.decode(6382));
                config.state = obj.optInt(StringDecoder.decode(61766));
                config.loadTimeout = obj.optInt(StringDecoder.decode(61767));
                config.cacheLimit = obj.optInt(StringDecoder.decode(61768));
                config.maxRetry = obj.optInt(StringDecoder.decode(61769));
                config.extName = obj.optString(StringDecoder.decode(44359));
                config.retryLimit = obj.optInt(StringDecoder.decode(61770));
                config.expireTime = obj.optLong(StringDecoder.decode(61771));
                config.sampleRate = obj.optInt(StringDecoder.decode(61772));
                config.sampleCount = obj.optInt(StringDecoder.decode(61773));
                config.maxCount = obj.optInt(StringDecoder.decode(61774));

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

                // tagId, width and height are assigned only when their key exists; otherwise they
                // keep the value the new instance started with.
                if (obj.has(StringDecoder.decode(61751))) {
                    config.tagId = obj.optInt(StringDecoder.decode(61751));
                }
                if (obj.has(StringDecoder.decode(61750))) {
                    config.width = obj.optInt(StringDecoder.decode(61750));
                }
                if (obj.has(StringDecoder.decode(61749))) {
                    config.height = obj.optInt(StringDecoder.decode(61749));
                }
                if (obj.has(StringDecoder.decode(61748))) {
                    obj.optInt(StringDecoder.decode(61748));
                }
                if (obj.has(StringDecoder.decode(61747))) {
                    obj.optInt(StringDecoder.decode(61747));
                }

                if (obj.has(StringDecoder.decode(61746))) {
                    config.clickCount = obj.optInt(StringDecoder.decode(61746));
                }
                if (obj.has(StringDecoder.decode(61745))) {
                    config.clickDelay = obj.optInt(StringDecoder.decode(61745));
                }
                if (obj.has(StringDecoder.decode(61744))) {
                    config.clickWindow = obj.optLong(StringDecoder.decode(61744));
                }

                // The has() check means a present but non-numeric value gives 0 from optInt, not
                // the default. For example, "abc" yields 0, while a missing key yields 3,600,000,
                // the milliseconds in an hour.
                if (obj.has(StringDecoder.decode(61743))) {
                    config.skipType = obj.optInt(StringDecoder.decode(61743));
                } else {
                    config.skipType = 60 * 60 * 1000;
                }

                if (obj.has(StringDecoder.decode(61742))) {
                    config.showType = obj.optInt(StringDecoder.decode(61742));
                } else {
                    config.showType = 1;
                }

                if (obj.has(StringDecoder.decode(61741))) {
                    config.mode = obj.optInt(StringDecoder.decode(61741));
                } else {
                    config.mode = 1;
                }

                if (obj.has(StringDecoder.decode(61740))) {
                    config.pageMode = obj.optInt(StringDecoder.decode(61740));
                } else {
                    config.pageMode = 2;
                }
                // Unlike the has() pattern, optInt with a default returns -1 both when the key is
                // missing and when its value cannot be read as an int.
                config.frameRate = obj.optInt(StringDecoder.decode(61775), -1);
                if (obj.has(StringDecoder.decode(31829))) {
                    config.bufferSize = obj.optInt(StringDecoder.decode(31829));
                } else {
                    config.bufferSize = 100;
                }
                if (obj.has(StringDecoder.decode(61739))) {
                    config.startMode = obj.optInt(StringDecoder.decode(61739));
                } else {
                    config.startMode = 0;
                }

                if (obj.has(StringDecoder.decode(61776))) {
                    config.retryMode = obj.optInt(StringDecoder.decode(61776));
                } else {
                    config.retryMode = 2;
                }
                // Each flag is true only for the value 1; a missing key reads as 2 and gives
                // false, as does 0 or any other number.
                config.skipEnabled = obj.optInt(StringDecoder.decode(61777), 2) == 1;
                config.replayEnabled = obj.optInt(StringDecoder.decode(61778), 2) == 1;
                config.rewardEnabled = obj.optInt(StringDecoder.decode(61779), 2) == 1;
                // The four timeouts default to 5000 when absent, loadWait to 0, pingWait to 2000
                // and pollWait to 5000.
                config.timeoutA = obj.optLong(StringDecoder.decode(61780), 5000);
                config.timeoutB = obj.optLong(StringDecoder.decode(61781), 5000);
                config.timeoutC = obj.optLong(StringDecoder.decode(61782), 5000);
                config.timeoutD = obj.optLong(StringDecoder.decode(61783), 5000);
                config.loadWait = obj.optLong(StringDecoder.decode(61784), 0);
                config.pingWait = obj.optLong(StringDecoder.decode(61785), 2000);
                config.pollWait = obj.optLong(StringDecoder.decode(61786), 5000);

                obj.optInt(ConfigKeys.keyOne, 1);
                obj.optInt(ConfigKeys.keyTwo, 2);
                obj.optInt(ConfigKeys.keyThree, 1);
                config.timeBase = obj.optInt(StringDecoder.decode(61787), 2);
                config.backupMode = obj.optInt(StringDecoder.decode(61788), 1);
                config.cacheMode = obj.optInt(StringDecoder.decode(61789), 2);
                // Always 2, whatever the JSON contains.
                config.fetchMode = 2;
                // clickDelay (the batch size) stays 0 when its key is absent, so distanceCount becomes 10. A zero or
                // negative value also gives 10.
                config.distanceCount = config.clickDelay > 0 ? config.clickDelay : 10;
                // Set to 800 on every parse, with no key read for it.
                config.maxSize = 800;
                // A new list is built for each config, holding 15.0 then 10.0 in that order.
                ArrayList<Double> ww = new ArrayList<Double>();
                ww.add(15D);
                ww.add(10D);
                config.distances = ww;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Null only for empty input; a parse failure still returns the partly filled instance.
        return config;
    }
}
