package com.belrenor.policy;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.device2.PrefsStore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves a request type whose answers may be replayed: a successful answer is kept for the run,
 * and a later decide for the same key hands it back as a 200 result instead of going to the
 * network. An answer that asks to wait (a positive retry delay) sets the key's limit time, which
 * the gated policy's own decide then reports as 700 until it passes.
 */
public final class PolicyHelper {
    public final Context context;
    public final ConcurrentHashMap limits;
    public final SessionTracker tracker;

    public PolicyHelper(Context context, ConcurrentHashMap limits, SessionTracker tracker) {
        this.context = context;
        this.limits = limits;
        this.tracker = tracker;
    }

    /** The request type and name together, so the same name under two types keeps two entries. */
    public static String keyOf(LabelValue labelValue) {
        return labelValue.label + labelValue.value;
    }

    /** A limit in force wins; else a kept answer replays as 200; else the base result stands. */
    public final ResultInfo decide(LabelValue labelValue, ResultInfo base) {
        if (base != null && base.flag) {
            return base;
        }
        Object payload = tracker.get(keyOf(labelValue));
        if (payload == null) {
            return base;
        }
        ResultInfo result = new ResultInfo();
        result.flag = true;
        result.count = 200;
        result.payload = payload;
        return result;
    }

    public final void record(LabelValue labelValue, ResultInfo result) {
        if (result == null) {
            return;
        }
        String key = keyOf(labelValue);
        if (result.code == 200 && result.payload != null) {
            tracker.put(key, result.payload);
        } else if (result.timestamp > 0) {
            long until = System.currentTimeMillis() + result.timestamp;
            limits.put(key, until);
            PrefsStore.putLong(context, StringDecoder.decode(58708), key, until);
        }
    }
}
