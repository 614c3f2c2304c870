/*
 * Runs the layout check for one IntegrationValidator and tells the listener the outcome. Under the
 * validator's lock, the first run that has a listener asks findFirstLayout about two layout names
 * and caches in validator.result either an empty string for a pass or a failure message built
 * around the returned name. Later runs replay that cached outcome, and the lock makes concurrent
 * runs wait for the first computation instead of repeating it.
 */
package com.belrenor.validation;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.sdk.api.IntegrationCheckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class IntegrationCheckTask implements Runnable {
    public final IntegrationCheckListener listener;
    public final Map params;
    public final IntegrationValidator validator;
    public final Context context;

    public IntegrationCheckTask(IntegrationValidator validator, IntegrationCheckListener listener, Map params, Context context) {
        this.validator = validator;
        this.listener = listener;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (validator.lock) {
            if (validator.result == null) {
                try {
                    // The copied map stays local to this block, and any error from applyBundleInfo
                    // is swallowed so the check still goes on.
                    final HashMap map = new HashMap(params);
                    DeviceUtils2.applyBundleInfo(map);
                } catch (Throwable e) {
                }

                ArrayList<String> arr = new ArrayList<>();
                arr.add(StringDecoder.decode(24351));
                arr.add(StringDecoder.decode(24352));
                final String s = IntegrationValidator.findFirstLayout(context, arr, SdkCore.getInstance().bundleName);
                if (TextUtils.isEmpty(s)) {

                }
                // Without a listener nothing is cached, so result stays null and the next run
                // repeats the whole check.
                if (listener != null) {
                    if (TextUtils.isEmpty(s)) {
                        // An empty string marks a pass, which the replay branch detects with
                        // isEmpty.
                        validator.result = "";
                        listener.onValidationSucceed();
                    } else {
                        validator.result = StringDecoder.decode(24350)+s+StringDecoder.decode(24353)
                                +s+
                                StringDecoder.decode(24354);
                        listener.onValidationFail(validator.result);
                    }
                }
            } else {
                if (listener != null) {
                    if (TextUtils.isEmpty(validator.result)) {
                        listener.onValidationSucceed();
                    } else {
                        listener.onValidationFail(validator.result);
                    }
                }
            }
        }
    }
}
