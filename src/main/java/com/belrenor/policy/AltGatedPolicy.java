/*
 * Limits decisions to labels equal to the string decoded from id 6209, and only while
 * ResourceUtils reports the context ready. A PolicyHelper is built lazily and then refines the
 * cached expiry result that CachedPolicy computes. The helper shares this policy's cache, so
 * decide has to run once before record forwards anything. Once the helper exists, keyOf switches
 * from the raw label to PolicyHelper's key.
 */
package com.belrenor.policy;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.device2.ResourceUtils;

public final class AltGatedPolicy extends CachedPolicy {

    public volatile PolicyHelper helper;

    public AltGatedPolicy(Context context) {
        super(context);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        if (context == null || labelValue == null || !ResourceUtils.isReady(context) || !StringDecoder.decode(6209).equals(labelValue.label)) {
            return null;
        }

        // Double-checked creation under the shared lock. The volatile field makes other threads
        // see the finished helper.
        if (helper == null) {
            synchronized (lock) {
                if (helper == null) {
                    helper = new PolicyHelper(context, cache, new SessionTracker());
                }
            }
        }

        // The helper is set by now, so the base lookup goes through PolicyHelper.keyOf rather than
        // the raw label.
        ResultInfo result = super.decide(labelValue);
        return helper.decide(labelValue, result);
    }

    @Override
    public void record(LabelValue labelValue, ResultInfo result) {
        if (context != null && labelValue != null && ResourceUtils.isReady(context) && StringDecoder.decode(6209).equals(labelValue.label)) {
            // Outcomes recorded before the first successful decide are dropped, because no helper
            // exists to take them.
            if (helper != null) {
                helper.record(labelValue, result);
            }
        }
    }

    @Override
    public String keyOf(LabelValue labelValue) {
        return helper != null ? PolicyHelper.keyOf(labelValue) : labelValue.label;
    }

}
