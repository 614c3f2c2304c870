/*
 * Applies the inherited expiry check to three decoded labels, and only when the value is
 * non-empty. Active results are marked with count 699 in place of the base's 700. record persists
 * a result's timestamp as the new expiry, so the next decide for that key compares the clock
 * against it.
 */
package com.belrenor.policy;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.device2.PrefsStore;

public final class DirectPolicy extends CachedPolicy {

    public DirectPolicy(Context context) {
        super(context);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        if (!isEligible(labelValue)) {
            return null;
        } else {
            ResultInfo result = super.decide(labelValue);
            // Replaces the 700 set by CachedPolicy, so a caller can tell this policy's active
            // result apart.
            if (result != null && result.flag) {
                result.count = 699;
            }
            return result;
        }
    }

    @Override
    public void record(LabelValue labelValue, ResultInfo result) {
        if (!isEligible(labelValue)) {
            return;
        }
        int code = result.code;
        String key = result.name;
        long time = result.timestamp;
        // Only code 699 with a positive timestamp is stored, which keeps the base's special values
        // 0 and -1 from being written here.
        if (code != 699 || time <= 0) {
            return;
        }
        // The cache and prefs are written together under the lock that decide uses for its reads.
        synchronized (lock) {
            if (cache != null) {
                cache.put(key, time);
            }
            PrefsStore.putLong(context, StringDecoder.decode(58708), key, time);
        }
    }

    /**
     * Returns false for a null context or labelValue. Otherwise it needs one of the three labels
     * and a non-empty value.
     */
    public boolean isEligible(LabelValue labelValue) {
        if (context == null || labelValue == null) {
            return false;
        }
        String label = labelValue.label;
        String value = labelValue.value;
        return (StringDecoder.decode(6235).equals(label)
                || StringDecoder.decode(6236).equals(label)
                || StringDecoder.decode(6237).equals(label))
                && !TextUtils.isEmpty(value);
    }

}
