/*
 * Turns a per-key expiry time into a ResultInfo. The time is read from an in-memory map; on a miss
 * it is loaded from PrefsStore under a decoded store name and cached. It is then compared with the
 * clock. Subclasses choose the key through keyOf and share lock and cache, and they write new
 * times themselves.
 */
package com.belrenor.policy;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.device2.PrefsStore;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CachedPolicy implements Policy {

    public final Object lock = new Object();

    public final ConcurrentHashMap cache;
    public final Context context;

    public CachedPolicy(Context context) {
        this.context = context;
        this.cache = new ConcurrentHashMap(1);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        String _key = keyOf(labelValue);
        // An empty key yields null rather than a result. With the default keyOf, a null labelValue
        // also lands here.
        if (cache == null || TextUtils.isEmpty(_key)) {
            return null;
        }

        ResultInfo result = new ResultInfo();
        synchronized (lock) {
            // The lookup and the load-and-put run under one lock, so concurrent callers load each
            // key from prefs only once.
            Long limitTime = (Long) cache.get(_key);
            if (limitTime == null) {
                limitTime = PrefsStore.getLong(context, StringDecoder.decode(58708), _key);
                cache.put(_key, limitTime);
            }
            // Stored 0 gives flag false, and -1 gives flag true with count 700 indefinitely. Any
            // other value is flag true only while it lies in the future: stored 10,000 with now
            // 9,000 gives 9,000 - 10,000 < 0, so flag true and count 700.
            if (limitTime == 0) {
                result.flag = false;
            } else if (limitTime == -1) {
                result.flag = true;
                result.count = 700;
            } else {
                boolean goLoad = System.currentTimeMillis() - limitTime < 0;
                result.flag = goLoad;
                if (goLoad) {
                    result.count = 700;
                }
            }
        }
        return result;
    }

    /**
     * The key is the value part, not the label. Subclasses override this when the value alone is
     * not specific enough.
     */
    public String keyOf(LabelValue labelValue) {
        return labelValue == null ? "" : labelValue.value;
    }
}
