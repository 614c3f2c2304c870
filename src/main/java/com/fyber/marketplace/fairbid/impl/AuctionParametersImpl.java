/*
 * Supplies the parameters for an auction request. buildRequestJson gathers collected device data,
 * config features, a stored ad query and service ids into one JSON object, and the getters report
 * device, network and advertising-id values. The collected data lands in a string map, and
 * buildJsonParams turns slices of it into typed JSON groups using the key descriptors in f. Each
 * build stores a GlobalConfig and, when one exists, a query token under placementId.
 * getGlobalConfig and takeQueryToken read these back, so they return something only after a build
 * for that placement.
 */
package com.fyber.marketplace.fairbid.impl;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.ConfigConstants;
import com.fyber.inneractive.sdk.config.global.ConfigJsonSerializer;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.u;
import com.fyber.inneractive.sdk.config.v;
import com.fyber.inneractive.sdk.config.w;
import com.fyber.inneractive.sdk.dv.DvQueryToken;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.serverapi.DeviceInfoUtils;
import com.fyber.inneractive.sdk.serverapi.ExtraDataSource;
import com.fyber.inneractive.sdk.serverapi.ExtraDataCollector;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.DeviceUtils2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.a1;
import com.welsavel.ignite.authenticator.AuthManager;
import com.fyber.marketplace.fairbid.bridge.MarketplaceAuctionParameters;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuctionParametersImpl implements MarketplaceAuctionParameters {

    /**
     * Filled by buildRequestJson and read back by getGlobalConfig, keyed by placementId.
     */
    public final HashMap configsByPlacement = new HashMap<>();
    /**
     * Holds at most one stored ad per placement. takeQueryToken removes the entry when it returns it.
     */
    public final HashMap responsesByPlacement = new HashMap<>();
    /**
     * Must be set before buildRequestJson is called. It keys both maps and the server API and ad lookups.
     */
    public String placementId;

    public final ExtraDataSource serverApi;

    public AuctionParametersImpl(ExtraDataCollector serverApi) {
        this.serverApi = serverApi;
    }

    /**
     * Converts a string to the type named by type, compared through toString, so passing
     * Integer.class matches the Integer branch. Null or empty input gives null. So do a
     * non-numeric Integer value such as "12a", a Boolean value that matches neither of the two
     * accepted words (case ignored), and any other type.
     */
    public static Object parseTypedValue(Object type, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        Object parsed = null;
        String typeName = type.toString();
        if (TextUtils.equals(typeName, Integer.class.toString())) {
            try {
                parsed = Integer.valueOf(value);
            } catch (NumberFormatException ignored) {
            }
        } else if (TextUtils.equals(typeName, String.class.toString())) {
            parsed = value;
        } else if (TextUtils.equals(typeName, Boolean.class.toString())) {
            if (value.equalsIgnoreCase(StringDecoder.decode(21))) {
                parsed = true;
            } else if (value.equalsIgnoreCase(StringDecoder.decode(1183))) {
                parsed = false;
            }
        }
        return parsed;
    }

    /**
     * Builds one JSON group. For each key it reads the string stored under its marketPlaceParam,
     * parses it by its type and stores the result under its fairBidParam. Missing, empty or
     * unparseable values are skipped, so a group with nothing usable comes back as an empty
     * object. A later key with the same fairBidParam overwrites an earlier one.
     */
    public static JSONObject buildJsonParams(HashMap marketplaceData, f... keys) {
        JSONObject param = new JSONObject();

        for (f key : keys) {
            String value = (String) marketplaceData.get(key.marketPlaceParam);
            if (!TextUtils.isEmpty(value)) {
                try {
                    Object parsed = parseTypedValue(key.type, value);
                    if (parsed != null) {
                        param.put(key.fairBidParam, parsed);
                    }
                } catch (JSONException ignore) {
                }
            }
        }
        return param;
    }

    /**
     * Assembles the request in a fixed order: collected extras and country code, then the time,
     * device and last-shown groups, config features, the stored ad query, the platform string and
     * the service ids. Every put swallows its own exception, so a failing step drops only its own
     * entry.
     */
    @Override
    public final JSONObject buildRequestJson() {
        final String platformKey = StringDecoder.decode(1707);
        HashMap marketplaceBody = new HashMap<>();
        ((ExtraDataCollector) serverApi).addExtraData(placementId, marketplaceBody);

        // The country code is only added when the current user is not a child.
        if (!InneractiveAdManager.isCurrentUserAChild()) {
            marketplaceBody.put(f.KEY_COUNTRY_CODE.marketPlaceParam, DeviceUtils2.getCountryCode());
        }

        JSONObject wrapper = new JSONObject();

        // Each group is put even when it is empty, because buildJsonParams returns an object in
        // every case.
        JSONObject timeParams = buildJsonParams(marketplaceBody, f.KEY_TIME_OF_DAY);
        try {
            wrapper.put(StringDecoder.decode(94671), timeParams);
        } catch (Exception ignore) { }

        // The country code only appears in this group if the child check above let it into the
        // map.
        JSONObject deviceParams = buildJsonParams(marketplaceBody,
                        f.KEY_AVAILABLE_DISK_SPACE,
                        f.KEY_DO_NOT_DISTURB,
                        f.KEY_AIRPLANE_MODE,
                        f.KEY_ANDROID_LEVEL,
                        f.KEY_IS_MUTED,
                        f.KEY_HEADSET,
                        f.KEY_BATTERY_CONNECTED,
                        f.KEY_BATTERY_LEVEL,
                        f.KEY_BLUETOOTH_CONNECTED,
                        f.KEY_LOW_POWER_MODE,
                        f.KEY_COUNTRY_CODE,
                        f.KEY_DARK_MODE,
                        f.KEY_TOTAL_DISK_SPACE,
                        f.KEY_MEDIA_MUTED,
                        f.KEY_AD_SERVICES_VERSION);
        try {
            wrapper.put(StringDecoder.decode(94672), deviceParams);
        } catch (Exception ignore) { }

        JSONObject lastShownParams = buildJsonParams(marketplaceBody, f.KEY_LAST_BUNDLE_SHOWED, f.KEY_LAST_DOMAIN_SHOWED);
        try {
            wrapper.put(StringDecoder.decode(94673), lastShownParams);
        } catch (Exception ignore) { }

        // A new config is created on every call, so a config stored earlier for the same placement
        // is replaced.
        GlobalConfig config = GlobalConfig.create();
        // Stored before it is loaded so getGlobalConfig later returns this same instance for the
        // placement.
        configsByPlacement.put(placementId, config);
        config.load(false, placementId);
        // Features are serialized with the true flag. The block below adds the wrapper only for a
        // non-null array with at least one item, so an empty feature set leaves both keys out.
        JSONArray jsonExtras = ConfigJsonSerializer.toJsonArray(config.features, true);
        IAlog.a(StringDecoder.decode(35893), StringDecoder.decode(35875), jsonExtras);
        if (jsonExtras != null && jsonExtras.length() > 0) {
            JSONObject configWrapper = new JSONObject();
            try {
                configWrapper.put(StringDecoder.decode(17264), jsonExtras);
            } catch (Exception ignore) { }
            try {
                wrapper.put(StringDecoder.decode(60112), configWrapper);
            } catch (Exception ignore) { }
        }

        // Adding the query of the stored ad response, if there is one.
        final String adKey = StringDecoder.decode(60114);
        IAConfigManager manager = IAConfigManager.instance;
        // The token is looked up by the display type derived from placementId rather than by
        // placementId itself.
        DvQueryToken ad = manager.tokenHandler.getToken(DeviceInfoUtils.getUnitDisplayType(placementId));
        if (ad != null) {

            // Kept so takeQueryToken can hand over the ad whose query is sent in this request.
            responsesByPlacement.put(placementId, ad);

            // The token's query is sent, and takeQueryToken later hands back this same token once
            // for the placement. A build that finds no token leaves any earlier stored token in
            // place.
            String adQuery = ad.queryInfo.getQuery();
            try {
                wrapper.put(adKey, adQuery);
            } catch (JSONException ignore) {
            }
        }

        // Appending the developer platform, if one is set.
        StringBuilder versionData = new StringBuilder(StringDecoder.decode(42821));
        // For example, with a decoded base B and a platform X the value becomes "B-X". With a null
        // or empty platform it stays just B.
        if (!TextUtils.isEmpty(InneractiveAdManager.getDevPlatform())) {
            versionData.append('-');
            versionData.append(InneractiveAdManager.getDevPlatform());
        }
        try {
            // platformKey is reused below inside the service object as the key for the account id.
            wrapper.put(platformKey, versionData.toString());
        } catch (JSONException ignore) {
        }

        final String igniteKey = StringDecoder.decode(94674);
        final String deviceIdKey = StringDecoder.decode(5198);

        AuthManager ignitePlugin = manager.ignite;
        if (ignitePlugin != null) {
            // Both ids come from serviceClient.service. If serviceClient is null, both stay null
            // and the check below skips the service object.
            String appId = ignitePlugin.serviceClient != null ? ignitePlugin.serviceClient.service.getAccountId() : null;
            String deviceId = ignitePlugin.serviceClient != null ? ignitePlugin.serviceClient.service.getSessionId() : null;

            JSONObject service = new JSONObject();
            // The service object is added only when both ids are non-empty, so a pair with one id
            // missing is not sent.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceId)) {
                try {
                    service.put(platformKey, appId);
                } catch (JSONException ignore) {
                }
                try {
                    service.put(deviceIdKey, deviceId);
                } catch (JSONException ignore) {
                }
                try {
                    wrapper.put(igniteKey, service);
                } catch (Exception ignore) { }
            }
        }

        IAlog.a(StringDecoder.decode(94675), wrapper.toString());
        return wrapper;
    }

    /**
     * Returns an id only when limit-ad-tracking is off. getLimitedAdvertisingId covers the
     * opposite case, so for the same config state at most one of them is non-null. A non-empty
     * system property takes precedence; otherwise params.a is used, or null when the config object
     * is null.
     */
    @Override
    public final String getAdvertisingId() {
        w settings = u.a;
        v sdkConfigParams = settings.b;
        // A null config object counts as tracking allowed, so the id lookup runs.
        boolean limitAdTracking = sdkConfigParams != null ? sdkConfigParams.c : false;
        String advertisingId = null;
        if (!limitAdTracking) {
            // Reading this field makes sure the config class is initialized.
            int configValue = ConfigConstants.cacheKeyValue;
            String property = System.getProperty(StringDecoder.decode(42823));
            if (TextUtils.isEmpty(property)) {
                v params = settings.b;
                if (params != null) {
                    advertisingId = params.a;
                }
            } else {
                advertisingId = property;
            }
        }
        return advertisingId;
    }

    /**
     * Uses the same lookup as getAdvertisingId but returns the id only when limit-ad-tracking is
     * on. With a null config object it returns null.
     */
    @Override
    public final String getLimitedAdvertisingId() {
        w settings = u.a;
        v sdkConfigParams = settings.b;
        boolean limitAdTracking = sdkConfigParams != null ? sdkConfigParams.c : false;
        String advertisingId = null;
        if (limitAdTracking) {
            // Reading this field makes sure the config class is initialized.
            int configValue = ConfigConstants.cacheKeyValue;
            String property = System.getProperty(StringDecoder.decode(42823));
            if (TextUtils.isEmpty(property)) {
                v params = settings.b;
                if (params != null) {
                    advertisingId = params.a;
                }
            } else {
                advertisingId = property;
            }
        }
        return advertisingId;
    }

    @Override
    public final String getAppVersion() {
        return DeviceUtils2.getAppVersion();
    }

    @Override
    public final List getAllowedTypes() {
        return ExtraDataCollector.allowedTypes;
    }

    @Override
    public final String getBundleId() {
        return AppContextHolder.context.getPackageName();
    }

    @Override
    public final String getCarrier() {
        return ((ExtraDataCollector) serverApi).getNetworkOperatorName();
    }

    @Override
    public final Boolean MVP7co0() {
        // Returns false when the config object is null; otherwise its b field is returned boxed.
        v sdkConfigParams = u.a.b;
        return sdkConfigParams != null ? sdkConfigParams.b : false;
    }

    @Override
    public final String FK5af4c() {
        return null;
    }

    @Override
    public final String getDeviceModel() {
        return DeviceUtils2.getDeviceModel();
    }

    @Override
    public final int getHeight() {
        // Both getHeight and getWidth report screen size in dp, converted from pixels.
        return AppContextHolder.pxToDp(AppContextHolder.getScreenHeight());
    }

    @Override
    public final String getLanguage() {
        return IAConfigManager.instance.language;
    }

    /**
     * Returns up to the first three characters of the operator code.
     */
    @Override
    public final String getMcc() {
        // A null code is treated as empty. For example, "12345" gives "123" here and "45" from
        // getMnc. A code shorter than three characters gives the whole code here and "" there.
        String mnoMcc = ((ExtraDataCollector) serverApi).networkOperator != null ? ((ExtraDataCollector) serverApi).networkOperator : "";
        int length = Math.min(3, mnoMcc.length());
        return mnoMcc.substring(0, length);
    }

    /**
     * Returns the operator code after its first three characters.
     */
    @Override
    public final String getMnc() {
        // Together with getMcc this splits the code with nothing lost or repeated.
        String mnoMcc = ((ExtraDataCollector) serverApi).networkOperator != null ? ((ExtraDataCollector) serverApi).networkOperator : "";
        int length = Math.min(3, mnoMcc.length());
        return mnoMcc.substring(length);
    }

    /**
     * b() is called twice, once for the log and once for the result, so the logged value and the
     * returned value come from separate calls.
     */
    @Override
    public final String getNetwork() {
        a1 networkInfo = a1.a();
        IAlog.a(StringDecoder.decode(42822), networkInfo, networkInfo.b());
        return networkInfo.b();
    }

    /**
     * Returns the token stored by the last build for this placement and removes it. A second call,
     * or a call for a placement that got no token, returns null.
     */
    @Override
    public final DvQueryToken takeQueryToken(String placementId) {
        DvQueryToken ad = (DvQueryToken) responsesByPlacement.get(placementId);
        responsesByPlacement.remove(placementId);
        return ad;
    }

    @Override
    public final List cpHJPrQk() {
        return IAConfigManager.instance.p;
    }

    @Override
    public final GlobalConfig getGlobalConfig(String placementId) {
        // Returns null until buildRequestJson has run for this placement. Afterwards it returns
        // the config from the most recent build.
        return (GlobalConfig) configsByPlacement.get(placementId);
    }

    @Override
    public final int uHOy1qctW() {
        return 372;
    }

    @Override
    public final String HMpPLkRJ() {
        return null;
    }

    @Override
    public final String pWSXTXqcsOU() {
        return null;
    }

    @Override
    public final String t2Ct1lB() {
        return null;
    }

    @Override
    public final List getVastTypes() {
        return ExtraDataCollector.VAST_TYPES;
    }

    @Override
    public final int getWidth() {
        return AppContextHolder.pxToDp(AppContextHolder.getScreenWidth());
    }

    @Override
    public final boolean isLimitAdTracking() {
        // Makes the same check the two id getters use, giving false when the config object is
        // null.
        v sdkConfigParams = u.a.b;
        return sdkConfigParams != null ? sdkConfigParams.c : false;
    }
}
