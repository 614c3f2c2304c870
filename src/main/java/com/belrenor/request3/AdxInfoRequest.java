/*
 * Request of type 191. Its JSON payload starts from the device info block and adds the app id, the
 * constructor's value, its cached hash, the channel, the region, optional extra parameters and two
 * flags. The region comes from SdkCore. When it is empty, the client token is used instead, stored
 * back on SdkCore and written to preferences, so later builds find it. getMeta labels the request
 * with networkId.
 */
package com.belrenor.request3;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.ad2.LabelValue;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo.DeviceInfoBuilder;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.PrefsStore;
import com.belrenor.sdk.api.SDMAdxSetting;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringListFactory;

public final class AdxInfoRequest extends BaseRequest {

    /**
     * Holds the value passed to the constructor. It is used as a payload field, as the key for the
     * cached hash and for the network-mode check, and as the meta value.
     */
    public final String networkId;
    /**
     * When non-null and non-empty, the map is nested as a single JSON object in the payload. It
     * has to be assigned before buildPayload runs, because the constructor never sets it.
     */
    public Map extraParams;

    public AdxInfoRequest(String clickId) {
        networkId = clickId;
    }

    @Override
    public JSONObject buildPayload() {
        // The 191 passed here matches getRequestType.
        JSONObject root = DeviceInfoBuilder.buildDeviceInfoJson(191);
        // All puts share one try block, so a throw stops further fields from being added and the
        // partly filled root is still returned.
        try {
            root.put(StringDecoder.d(4416), SdkCore.getInstance().getAppId());
            root.put(StringDecoder.d(16543), networkId);
            String hash = SdkCore.getInstance().getCachedHash(networkId);
            root.put(StringDecoder.d(12025), hash);
            String previous = SdkCore.getInstance().getChannel();
            if (!TextUtils.isEmpty(previous)) {
                root.put(StringDecoder.d(6252), previous);
            }
            String token = SdkCore.getInstance().getRegion();
            if (!TextUtils.isEmpty(token)) {
                root.put(StringDecoder.d(6253), token);
            } else {
                token = SdkCore.getInstance().getClientToken();
                SdkCore core = SdkCore.getInstance();
                // Once the token is cached as the region, the next build takes the first branch
                // and skips the preferences write.
                core.region = token;
                PrefsStore.putString(core.appContext, StringDecoder.d(50976), StringDecoder.d(50978), token);
                root.put(StringDecoder.d(6253), token);
            }
            if (extraParams != null && !extraParams.isEmpty()) {
                JSONObject object = new JSONObject(extraParams);
                root.put(StringDecoder.d(6361), object);

            }

            String m = SdkCore.getInstance().eventCache.value;

            if (m != null) {
                root.put(StringDecoder.d(16770), m);
            }

            root.put(StringDecoder.d(32101), new JSONArray());

            root.put(StringDecoder.d(6254), DeviceUtils2.getDensity(SdkCore.getInstance().appContext));
            // The debugger adds its own request parameters to root only once it reports ready.
            if (SdkCore.getInstance().isDebuggerReady()) {
                SdkCore.getInstance().debuggerConfig.fillRequestParam(root);
            }
            // This flag is 1 on every payload, while the flag below is added only when network
            // mode is on for this networkId.
            root.put(StringDecoder.d(58777), 1);
            if (SDMAdxSetting.getInstance().isAdxNetworkMode(networkId)) {
                root.put(StringDecoder.d(31889), 1);
            }

        } catch (Throwable e) {
        }
        return root;
    }

    @Override
    public int getRequestType() {
        return 191;
    }


    @Override
    public List getItems() {
        return StringListFactory.wrapInList(StringDecoder.d(6262));
    }

    @Override
    public LabelValue getMeta() {
        LabelValue meta = new LabelValue();
        meta.label = StringDecoder.d(6236);
        meta.value = networkId;
        return meta;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        // Falls back to the fixed string when the config is null or its click id is empty.
        String message = config != null && !TextUtils.isEmpty(config.clickId) ? config.clickId : "";
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.d(58778);
        }
        return message;
    }
}
