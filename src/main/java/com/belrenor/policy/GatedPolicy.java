/*
 * Limits decisions to labels equal to the string decoded from id 6210, and only while
 * ResourceUtils reports the context ready. A lazily built PolicyHelper then refines the cached
 * expiry result from CachedPolicy. The helper shares this policy's cache, so record forwards
 * nothing until a decide has created it. Once the helper exists, keyOf uses PolicyHelper's key in
 * place of the raw label.
 */
package com.belrenor.policy;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.device2.ResourceUtils;

public final class GatedPolicy extends CachedPolicy {

    public volatile PolicyHelper helper;

    public GatedPolicy(Context context) {
        super(context);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        if (context == null || labelValue == null || !ResourceUtils.isReady(context) || !StringDecoder.decode(6210).equals(labelValue.label)) {
            return null;
        }

        // Double-checked creation under the shared lock. The helper field is volatile, so the
        // built instance is visible to other threads.
        if (helper == null) {
            synchronized (lock) {
                if (helper == null) {
                    helper = new PolicyHelper(context, cache, new SessionTracker());
                }
            }
        }

        // Because the helper exists here, the base reads the cache under PolicyHelper.keyOf.
        ResultInfo result = super.decide(labelValue);
        return helper.decide(labelValue, result);
    }

    @Override
    public void record(LabelValue labelValue, ResultInfo result) {
        if (context != null && labelValue != null && ResourceUtils.isReady(context) && StringDecoder.decode(6210).equals(labelValue.label)) {
            // Records arriving before any successful decide are ignored, since there is no helper
            // yet.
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
