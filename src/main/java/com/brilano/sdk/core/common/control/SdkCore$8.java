/*
 * Runs the init of the mediation network named in the init config, and does nothing when there is
 * none. The parameter map comes from extras saved under the network name if any exist, otherwise
 * from the config's own map plus one fixed true entry. Consent state from ConsentPrefs is handed
 * to the network, two flags from the app's fetched config are added to the map, and initSDK is
 * called last with no callback. Any throwable is printed and ends the run.
 */
package com.brilano.sdk.core.common.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitConfig;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.common.util.FeatureUtils;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.util.Map;

import org.json.JSONObject;

final class SdkCore$8 implements Runnable {
    final SdkCore this$0;
    final Context val$context;
    final ATInitConfig val$initConfig;

    public SdkCore$8(SdkCore sdkCore, ATInitConfig initConfig, Context context) {
        this.this$0 = sdkCore;
        this.val$initConfig = initConfig;
        this.val$context = context;
    }

    @Override
    public final void run() {
        try {
            ATInitMediation initMediation = this.val$initConfig.getInitMediation();
            if (initMediation != null) {
                String networkName = initMediation.getNetworkName();
                // Looked up by network name; the empty default means nothing was saved, which
                // selects the fallback branch below.
                String extras = PreferenceStore.getString(this.this$0.getContext(), StringDecoder.decode(16751), networkName, "");
                Map<String, Object> requestParamMap;
                if (!TextUtils.isEmpty(extras)) {
                    requestParamMap = ResourceUtils.jsonToMap(extras);
                } else {
                    requestParamMap = this.val$initConfig.getParamMap();
                    // Only the fallback map gets this entry; a saved map has it only if it was
                    // saved with it.
                    requestParamMap.put(StringDecoder.decode(24221), true);
                }
                // Both default to false and keep whatever was read before a throw. If hasConsent
                // returns true and isConsentRequired throws, consentGiven stays true,
                // consentRequired stays false, and setUserDataConsent is skipped.
                boolean consentGiven = false;
                boolean consentRequired = false;
                try {
                    consentGiven = ConsentPrefs.getInstance(this.val$context).hasConsent();
                    consentRequired = ConsentPrefs.getInstance(this.val$context).isConsentRequired();
                    initMediation.setUserDataConsent(this.val$context, consentGiven, consentRequired);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ConfigResult config = ConfigManager.getInstance(this.val$context).getConfig(this.this$0.getAppId());
                // True only for data level 3; level 2 puts false.
                requestParamMap.put(StringDecoder.decode(6384), config.getDataLevel() == 3);
                boolean featureEnabled = FeatureUtils.isEnabled();
                // Needs both conditions: consent type 2 with the feature off puts false.
                requestParamMap.put(StringDecoder.decode(24222), config.getConsentType() == 2 && featureEnabled);
                if (SdkCore.getInstance().isLoggable()) {
                    Log.i(StringDecoder.decode(16478), new StringBuilder(StringDecoder.decode(65540)).append(networkName).append(StringDecoder.decode(65541)).append(new JSONObject(requestParamMap).toString()).append(StringDecoder.decode(65542)).append(consentGiven).append(StringDecoder.decode(65543)).append(consentRequired).toString());
                }
                initMediation.initSDK(this.this$0.getContext(), requestParamMap, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
