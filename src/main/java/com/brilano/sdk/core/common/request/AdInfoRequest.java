/*
 * Builds the ad-info request for one placement and reports its outcome. The constructor copies the
 * request settings from an AdRequestSource and fills the session token and hashed placement id
 * from SdkCore. load() stamps wall-clock and elapsed start times, which parseResponse() uses to
 * report latency; onFailure() reports the error code, message and URL instead. getJsonParams()
 * merges the base parameters with placement, campaign, device, network, debugger, A/B and custom
 * data. getBody() sends the signed string as bytes. getUrl() must run before getJsonParams() for
 * the URL key to be included, and setAppendSuffix() must run before both for the unit tag suffix
 * to apply.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.common.AbTestManager;
import com.brilano.sdk.core.common.MyOfferApiBridge;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.AdRequestSource;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.params.PlacementParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.helpers.MapHelper;

public class AdInfoRequest extends HttpLoader {
    private static final String TAG = "vu";
    private Context context;
    private String appId;
    private String appKey;
    private String sessionToken;
    private String placementId;
    private String hashedPlacementId;
    Map<String, Object> customMap;
    private JSONObject customJson = null;
    private Map<String, Object> localExtra;
    private int requestMode;
    private Map<String, String> stringParams;
    private ATAdRequest adRequest;
    private String origin;
    private JSONObject originParams;
    String extraInfo;
    private String unitTag;
    private boolean appendSuffix;
    /**
     * Kept even when null; when it is null the constructor leaves every copied field at its
     * default, so the placement id, app id and maps all stay null.
     */
    private final AdRequestSource source;
    /**
     * Wall-clock start of the last load(), paired with startElapsed so the reported duration is
     * unaffected by clock changes.
     */
    long startTime;
    private String customUrl;
    long startElapsed;
    private String sourceId;
    /**
     * Derived in getUrl() from whichever URL was chosen; stays null until getUrl() has run with a
     * non-empty URL.
     */
    private String urlKey;

    public static final String SDK_CUSTOM = "sdk_custom";
    private static final String ENCODED_VALUE = "YXBpdjQ=";

    public AdInfoRequest(Context context, AdRequestSource kCfg) {
        this.source = kCfg;
        if (kCfg != null) {
            this.appId = kCfg.getAppId();
            this.appKey = kCfg.getAppKey();
            this.context = context;
            this.placementId = kCfg.getPlacementId();
            // The session token and hashed placement id are read once here, so later changes in
            // SdkCore do not reach an already built request.
            this.sessionToken = SdkCore.getInstance().getSessionToken();
            this.hashedPlacementId = SdkCore.getInstance().getHashedValue(this.placementId);
            this.sourceId = kCfg.getSourceId();
            this.customMap = kCfg.getCustomMap();
            this.localExtra = kCfg.getLocalExtra();
            this.requestMode = kCfg.getRequestMode();
            this.stringParams = kCfg.getStringParams();
            this.customJson = kCfg.getCustomJson();
            this.origin = kCfg.getOrigin();
            this.originParams = kCfg.getOriginParams();
            this.adRequest = kCfg.getAdRequest();
            this.extraInfo = kCfg.getExtraInfo();
            this.unitTag = kCfg.getUnitTag();
        }
    }

    private void putPlacementParams(JSONObject params) throws JSONException {
        JSONObject placementParams = PlacementParams.getInstance().getParams(this.placementId);
        if (placementParams != null) {
            params.put(StringDecoder.d(32099), placementParams);
        }
    }

    @Override
    public final int getRequestMethod() {
        return 1;
    }

    @Override
    public final RequestKey createRequestInfo() {
        return RequestKey.of(StringDecoder.d(6236), this.placementId);
    }


    @Override
    public final List<String> getSignKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(StringDecoder.d(6262));
        arrayList.add(StringDecoder.d(6264));
        return arrayList;
    }

    /**
     * Returns this so the call can be chained after construction; the flag changes both the unit
     * tag sent in getJsonParams() and the value handed back to the source in parseResponse().
     */
    public final AdInfoRequest setAppendSuffix(boolean appendSuffix) {
        this.appendSuffix = appendSuffix;
        return this;
    }

    @Override
    public Object parseResponse(Object res) {
        try {
            if (this.source != null) {
                // Copies the suffix flag back to the shared source so later requests built from it
                // see the same choice.
                this.source.setAppendSuffix(this.appendSuffix);
            }
            // The elapsed duration is the monotonic time since load(), for example 12,500 ms at
            // load and 12,830 ms now gives 330 ms.
            AdReporter.reportLoadRequest(StringDecoder.d(2503), this.placementId, this.startTime, System.currentTimeMillis(), SystemClock.elapsedRealtime() - this.startElapsed, this.adRequest, this.extraInfo);
            // Non-JSON responses are passed through untouched, without the custom map.
            if (!(res instanceof JSONObject)) {
                return res;
            }
            JSONObject response = (JSONObject) res;
            if (this.customMap != null) {
                response.put(StringDecoder.d(32100), new JSONObject(this.customMap));
            }
        } catch (Throwable ignored) {
        }
        return res;
    }


    @Override
    public final void load(int i, LoadListener listener) {
        this.startTime = System.currentTimeMillis();
        this.startElapsed = SystemClock.elapsedRealtime();
        super.load(i, listener);
    }

    @Override
    public void onFailure(AdError errorBean) {
        String errorCode = errorBean.getPlatformCode();
        String errorMessage = errorBean.getPlatformMSG();
        String url = getUrl();
        String str = this.placementId;
        AdReporter.reportPlacementOnly(StringDecoder.d(2503), errorCode, errorMessage, url, str, "", "", this.adRequest, this.extraInfo, 0);
    }

    public final AdInfoRequest setUrl(String str) {
        this.customUrl = str;
        return this;
    }

    @Override
    public String getUrl() {
        String str;
        // A URL set through setUrl() wins; otherwise the secondary URL from UrlConfig is used.
        if (!TextUtils.isEmpty(this.customUrl)) {
            str = this.customUrl;
        } else {
            str = UrlConfig.getInstance().getSecondaryUrl(true);
        }
        // Side effect: caches the URL key that getJsonParams() later adds to the parameters.
        if (!TextUtils.isEmpty(str)) {
            this.urlKey = ResourceUtils.toUrlKey(str);
        }
        return str;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return MapHelper.of(StringDecoder.d(6250), StringDecoder.d(6219), StringDecoder.d(701), StringDecoder.d(6220));
    }


    @Override
    public final byte[] getBody() {
        try {
            return buildSignature().getBytes(StringDecoder.d(2976));
        } catch (Exception ignored) {
            return buildSignature().getBytes();
        }
    }


    @Override
    public final String getRequestBodyString() {
        return this.appId;
    }


    @Override
    public final Context getContext() {
        return this.context;
    }


    @Override
    public final String getPath() {
        return this.appKey;
    }


    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }


    @Override
    public JSONObject getJsonParams() {
        JSONObject base = super.getJsonParams();
        JSONObject params = base;
        // A JSONException at any step ends the filling early, and the parameters gathered up to
        // that point are still returned. Only the string-params and custom-json blocks have their
        // own catches.
        try {
            params.put(StringDecoder.d(4416), this.appId);
            params.put(StringDecoder.d(16543), this.placementId);
            params.put(StringDecoder.d(12025), this.hashedPlacementId);
            params.put(StringDecoder.d(6251), DeviceInfo2.getExtraInfo());
            params.put(StringDecoder.d(32101), MyOfferApiBridge.getInstance().list(this.context));
            // The plugin array is sent only when SdkCore has one; null leaves the key out.
            if (SdkCore.getInstance().getPluginJsonArray() != null) {
                params.put(StringDecoder.d(16770), SdkCore.getInstance().getPluginJsonArray());
            }
            String campaignIId = SdkCore.getInstance().getCampaignId();
            if (!TextUtils.isEmpty(campaignIId)) {
                params.put(StringDecoder.d(6252), campaignIId);
            }
            // If no sub-campaign id exists, the device id is stored as the sub-campaign id and
            // sent in its place. Later requests then find it already set and take the else branch.
            campaignIId = SdkCore.getInstance().getSubCampaignId();
            if (TextUtils.isEmpty(campaignIId)) {
                // Fall back to the device id and remember it for later requests
                SdkCore.getInstance().setSubCampaignId(SdkCore.getInstance().getDeviceId());
                String str = StringDecoder.d(6253);
                params.put(str, SdkCore.getInstance().getDeviceId());
            } else {
                params.put(StringDecoder.d(6253), campaignIId);
            }
            JSONObject customParams = BaseRequest.toJson(this.customMap);
            if (customParams != null) {
                params.put(StringDecoder.d(6221), customParams);
            }

            params.put(StringDecoder.d(6254), DeviceInfo2.getNetworkInfo(SdkCore.getInstance().getContext()));
            if (SdkCore.getInstance().isDebuggerConfigured()) {
                SdkCore.getInstance().getDebuggerConfig().fillRequestParam(params);
            }
            // Only one entry of the local extra map is forwarded, converted to its string form; a
            // missing or null entry adds nothing.
            if (this.localExtra != null) {
                Object obj = this.localExtra.get(StringDecoder.d(32102));
                if (obj != null) {
                    params.put(StringDecoder.d(16549), obj.toString());
                }
            }
            // An empty or null map is skipped. Conversion errors are ignored so the remaining
            // fields are still filled.
            if (this.stringParams != null && this.stringParams.size() != 0) {
                try {
                    params.put(StringDecoder.d(6361), new JSONObject(this.stringParams));
                } catch (Throwable ignored) {
                }
            }
            params.put(StringDecoder.d(32103), this.requestMode);

            JSONObject placementParams = PlacementParams.getInstance().getParams(this.placementId);
            if (placementParams != null) {
                params.put(StringDecoder.d(32099), placementParams);
            }
            // The A/B field is 2 when the test is enabled for this placement and 1 otherwise.
            if (AbTestManager.getInstance().isEnabled(this.placementId)) {
                params.put(StringDecoder.d(32104), 2);
            } else {
                params.put(StringDecoder.d(32104), 1);
            }
            if (ATAdxSetting.getInstance().isAdxNetworkMode(this.placementId)) {
                params.put(StringDecoder.d(31889), 1);
            }
            // Copies customJson key by key into a new object and sends it as a JSON string, not as
            // a nested object. Nothing is sent when it is null or empty.
            try {
                JSONObject custom = new JSONObject();
                if (this.customJson != null && this.customJson.length() > 0) {
                    Iterator<String> keys = this.customJson.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        custom.put(next, this.customJson.get(next));
                    }
                }
                if (custom.length() > 0) {
                    params.put(StringDecoder.d(6256), custom.toString());
                }
            } catch (Throwable ignored) {
            }

            // The array is parsed from a fixed decoded string; a parse error here throws
            // JSONException and skips every field below.
            params.put(StringDecoder.d(32105), new JSONArray(StringDecoder.d(32106)));
            // Origin params are sent only together with a non-empty origin.
            if (!TextUtils.isEmpty(this.origin)) {
                params.put(StringDecoder.d(6362), this.origin);
                if (this.originParams != null) {
                    params.put(StringDecoder.d(32096), this.originParams);
                }
            }
            // The same key carries the request's channel source when an ATAdRequest exists, and
            // SdkCore's debug level otherwise.
            if (this.adRequest != null) {
                params.put(StringDecoder.d(6258), this.adRequest.getChannelSource());
            } else {
                params.put(StringDecoder.d(6258), SdkCore.getInstance().getDebugLevel());
            }
            Pair pendingStatus = SdkCore.getInstance().getPendingStatus();
            // Only the first element of the pair is sent, as an int.
            if (pendingStatus != null && pendingStatus.first != null) {
                int intValue = ((Integer) pendingStatus.first).intValue();
                String str = StringDecoder.d(6259);
                params.put(str, intValue);
            }

            // The update tag comes from the config of SdkCore's app id, which can differ from this
            // request's appId.
            ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            if (config != null) {
                String updateTag = config.getUpdateTag();
                if (!TextUtils.isEmpty(updateTag)) {
                    params.put(StringDecoder.d(32107), updateTag);
                }
            }
            if (!TextUtils.isEmpty(this.unitTag)) {
                // The suffix is appended to the stored field itself, so each later call starts
                // from the already suffixed tag.
                if (this.appendSuffix) {
                    this.unitTag = this.unitTag + StringDecoder.d(6363);
                }
                params.put(StringDecoder.d(6364), this.unitTag);
            }
            // Read from the source at call time rather than from the extraInfo copied in the
            // constructor.
            if (this.source != null && !TextUtils.isEmpty(this.source.getExtraInfo())) {
                params.put(StringDecoder.d(6365), this.source.getExtraInfo());
            }
            if (!TextUtils.isEmpty(this.urlKey)) {
                params.put(StringDecoder.d(2736), this.urlKey);
            }

        } catch (JSONException ignored) {
        }

        return params;
    }

    @Override
    public final JSONObject getSignedJson() {
        return super.getSignedJson();
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean isJsonResponse() {
        return true;
    }

    @Override
    public final int getRetryCount() {
        return 183;
    }
}
