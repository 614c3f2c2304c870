/*
 * Throttles one decoded label by counting inactive decisions within a 24-hour window. When the
 * count reaches the stored limit, it writes an expiry one day after the window start and cuts the
 * limit to a quarter. Until that expiry, CachedPolicy.decide reports the value as active. The
 * first active result seen by an instance may send a one-time report event. record resets expiry,
 * limit and count. The per-value counters live in a PrefsEditor under the same store name the base
 * reads, but lastCheckMillis and failCount are single instance fields.
 */
package com.belrenor.policy;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.cache.EventLogger;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.events.ReportRecord;
import com.belrenor.text.StringFormatter;
import com.belrenor.loader.AdHandlerCache;
import com.belrenor.loader.PrefsEditor;
import com.belrenor.network2.UrlHelper;

public final class FrequencyPolicy extends CachedPolicy {

    /**
     * Set on the first active result, so the persisted report check runs at most once per
     * instance.
     */
    public volatile boolean hasLogged = false;
    /**
     * Start of the current 24-hour window. It is zero until loaded from prefs or first set.
     */
    public volatile long lastCheckMillis = 0;
    /**
     * Last count written to prefs. It is read again only to fill the report.
     */
    public volatile long failCount = 0;

    public FrequencyPolicy(Context context) {
        super(context);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        if (!isEligible(labelValue)) {
            return null;
        }

        String name = labelValue.value;
        String _key = keyOf(labelValue);
        // Per-value prefs keys for the limit, the window start and the inactive count.
        String limitKey = UrlHelper.appendParam(name, StringDecoder.decode(6239));
        String timeKey = UrlHelper.appendParam(name, StringDecoder.decode(6240));
        String failKey = UrlHelper.appendParam(name, StringDecoder.decode(6238));

        ResultInfo result = null;
        try{
            // The base looks up the expiry under keyOf's suffixed key, which is also the prefs key
            // written further down.
            result = super.decide(labelValue);
            if (result == null) {
                return null;
            }

            synchronized (lock) {
                long now = System.currentTimeMillis();
                PrefsEditor handler = AdHandlerCache.getInstance().obtainHandler(context, StringDecoder.decode(58708));
                // The limit defaults to 24 when none has been stored.
                long limitNum = (long) handler.read(24L, limitKey);

                if (!result.flag) {
                    // Reads the stored window start only while the in-memory one is unset.
                    if (lastCheckMillis <= 0) {
                        lastCheckMillis = handler.read(0L, timeKey);
                    }

                    long failCurr = 0;

                    // With no window start anywhere, the current time opens a window and the count
                    // stays 0.
                    if (lastCheckMillis <= 0) {
                        lastCheckMillis = now;
                        handler.write(now, timeKey);
                    } else {
                        long lastCheckMillisInterval = now - lastCheckMillis;
                        // 24 * 60 * 60 * 1000 is 86,400,000 ms. Once a full day has passed, a new
                        // window opens and the stored count is not read, so counting restarts from
                        // 0.
                        if (lastCheckMillisInterval >= 24 * 60 * 60 * 1000) {
                            lastCheckMillis = now;
                            handler.write(now, timeKey);
                        } else {
                            failCurr = handler.read(0L, failKey);
                        }
                    }

                    // Example: with limit 24 and count 23, 23 >= 23, so the expiry becomes window
                    // start + 86,400,000 and the limit becomes 24 / 4 = 6. The next trip gives 6 /
                    // 4 = 1, and the floor keeps it at 1. With limit 1, any count >= 0 trips at
                    // once.
                    if (failCurr >= limitNum - 1) {
                        long nextTime = lastCheckMillis + 24 * 60 * 60 * 1000;
                        if (cache != null) {
                            cache.put(_key, nextTime);
                        }
                        long newLimit = limitNum / 4;
                        handler.write(newLimit > 1 ? newLimit : 1, limitKey);
                        // Cache and prefs get the same expiry, so another instance loading through
                        // the base sees it too.
                        handler.write(nextTime, _key);
                    } else {
                        // Below the limit, the count rises by one; for example, a stored 5 becomes
                        // 6.
                        failCount = failCurr + 1;
                        handler.write(failCount, failKey);
                    }
                } else {
                    if (!hasLogged) {
                        hasLogged = true;

                        // A flag persisted per value means the report goes out once per value
                        // across instances, on top of the per-instance hasLogged.
                        String logKey = name + StringDecoder.decode(6241);
                        boolean loged = handler.read(false, logKey);
                        if (!loged) {
                            long lastCheckMillisTmp = lastCheckMillis;
                            long failCountTmp = failCount;
                            // The report carries the window start, the last count and the limit as
                            // strings.
                            ReportRecord reportRecord = new ReportRecord("", "");
                            reportRecord.appKey = StringDecoder.decode(58709);
                            reportRecord.carrier = String.valueOf(lastCheckMillisTmp);
                            reportRecord.countryCode =  String.valueOf(failCountTmp);
                            reportRecord.languageCode = String.valueOf(limitNum);
                            EventLogger.dispatchEvent(reportRecord);
                            handler.write(true, logKey);
                        }

                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is swallowed, and whatever result the base gave is returned.
            e.getMessage();
        }
        return result;
    }

    @Override
    public void record(LabelValue labelValue, ResultInfo result) {
        if (isEligible(labelValue)) {
            synchronized (lock) {
                resetCounters(labelValue, result);
            }
        }
    }

    @Override
    public String keyOf(LabelValue labelValue) {
        // The value plus a decoded suffix. A null labelValue gives an empty key, so the base
        // returns null.
        return labelValue == null ? "" : StringFormatter.appendAndBuild(new StringBuilder(), labelValue.value, StringDecoder.decode(6242));
    }

    /**
     * Sets the expiry to 0 in cache and prefs, which the base reads as inactive. It restores the
     * limit to 24 and zeroes the count. record calls it under the lock, and any failure is
     * swallowed.
     */
    public void resetCounters(LabelValue labelValue, ResultInfo result) {
        try {
            PrefsEditor handler = AdHandlerCache.getInstance().obtainHandler(context, StringDecoder.decode(58708));
            String name = labelValue.value;
            String _key = keyOf(labelValue);
            String limitKey = name + StringDecoder.decode(6239);
            String failKey = name + StringDecoder.decode(6238);
            cache.put(_key, 0L);
            handler.write(0L, _key);
            handler.write(24L, limitKey);
            handler.write(0L, failKey);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public boolean isEligible(LabelValue labelValue) {
        if (context == null || labelValue == null) {
            return false;
        }
        String label = labelValue.label;
        String value = labelValue.value;
        if (!StringDecoder.decode(6235).equals(label)) {
            return false;
        }

        // Accepts the label only with a non-empty value, a config that is null or whose sequence
        // is not 1, and ready resources.
        AdConfig2 config = ConfigManager.getInstance().getConfig();

        return context != null
                && !TextUtils.isEmpty(value)
                && (config == null || config.sequence != 1)
                && ResourceUtils.isReady(context);
    }

}
