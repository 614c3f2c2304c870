/*
 * Routes each decision first to one shared DirectPolicy. Only when that gives no active result
 * does it go to a per-label policy, created on first use and kept in a map. Label 6235 gets
 * FrequencyPolicy, 6209 AltGatedPolicy and 6210 GatedPolicy; any other label gets none. record
 * passes every outcome to both DirectPolicy and the per-label policy. Exceptions on either path
 * are caught and swallowed.
 */
package com.belrenor.policy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class PolicyRouter implements Policy {

    public final Context context;
    public final ConcurrentHashMap policies;
    public final DirectPolicy directPolicy;

    public PolicyRouter(Context context) {
        // Keeps the application context rather than an Activity, since the policies created here
        // hold on to it.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        this.context = context;
        this.policies = new ConcurrentHashMap();
        this.directPolicy = new DirectPolicy(context);
    }

    @Override
    public ResultInfo decide(LabelValue labelValue) {
        if (context == null || labelValue == null) {
            return null;
        }
        ResultInfo result = null;
        try {
            if (directPolicy != null) {
                result = directPolicy.decide(labelValue);
            }

            // An active direct result wins. Otherwise the per-label result replaces it, even when
            // that result is null.
            if (result == null || !result.flag) {
                Policy policy = policyFor(context, labelValue);
                if (policy != null) {
                    result = policy.decide(labelValue);
                }
            }
        } catch (Throwable e) {
            // On failure, decide returns whatever result was assigned before the exception.
            e.getMessage();
        }

        return result;
    }

    @Override
    public void record(LabelValue labelValue, ResultInfo result) {
        if (context == null || labelValue == null) {
            return;
        }
        try {
            if (directPolicy != null) {
                directPolicy.record(labelValue, result);
            }
            Policy policy = policyFor(context, labelValue);
            if (policy != null) {
                policy.record(labelValue, result);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public Policy policyFor(Context context, LabelValue labelValue) {
        if (labelValue == null || policies == null) {
            return null;
        }

        String label = labelValue.label;
        Policy policy = (Policy) policies.get(label);

        // Double-checked under the router's monitor, so one label never gets two policies. Labels
        // without a policy are not stored, so they repeat the locked lookup on every call.
        if (policy == null) {
            synchronized (this) {
                policy = (Policy) policies.get(label);
                if (policy == null && !TextUtils.isEmpty(label)) {
                    if (StringDecoder.decode(6235).equals(label)) {
                        policy = new FrequencyPolicy(context);
                    } else if (StringDecoder.decode(6209).equals(label)) {
                        policy = new AltGatedPolicy(context);
                    } else if (StringDecoder.decode(6210).equals(label)) {
                        policy = new GatedPolicy(context);
                    }
                }
                if (policy != null) {
                    policies.put(label, policy);
                }
            }
        }
        return policy;
    }

}
