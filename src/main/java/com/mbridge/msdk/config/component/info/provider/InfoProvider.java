/*
 * Gathers app, device, network and advertising-id attributes into key/value maps for the caller,
 * keying each entry by CommonUtils.getConfigValue applied to a decoded string. Two static maps are
 * shared by every instance: sInfoCache holds the values filled once by collectInfo, and
 * sExtraCache holds renamed entries copied from AdvertisingIdProvider, which are merged into
 * sInfoCache when type is 1. init() must run before collectInfo or collectFallbackInfo because it
 * creates the two loaders they call. Values that can change are rebuilt on each
 * collectFallbackInfo call, and getInfoValue reads from the caches first and falls back to that
 * fresh map.
 */
package com.mbridge.msdk.config.component.info.provider;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.info.provider.listener.MapCallback;
import com.mbridge.msdk.config.component.info.provider.subprovider.AdvertisingIdProvider;
import com.mbridge.msdk.config.component.info.provider.subprovider.ExtraInfoLoader;
import com.mbridge.msdk.config.component.info.provider.subprovider.GlobalConfig;
import com.mbridge.msdk.config.component.info.provider.subprovider.NetworkInfoProvider;
import com.mbridge.msdk.config.component.info.provider.subprovider.NormalDeviceInfoProvider;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class InfoProvider {
    /**
     * Results of the advertising-id request arrive here and go only through cacheExtraMap, never
     * directly into sInfoCache.
     */
    private final MapCallback mapCallback = loadedMap -> {
        // Runs later, when the advertising-id request finishes, and fills sExtraCache;
        // getInfoValue or collectInfo then merges it into sInfoCache.
        onConfigLoaded(loadedMap);
    };

    // Replaces a default stored earlier by collectInfo once GlobalConfig has loaded
    private final MapCallback basicCallback = loadedMap -> {
        // The guard means a loaded value is only stored if collectInfo has already put the default
        // under this key; if the callback fires first, collectInfo reads the loaded flag itself
        // and stores the loaded value.
        if (sInfoCache.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(96741)))) {
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96741)),
                    GlobalConfig.getInstance().getLoadedValue());
        }
    };
    
    // Shared across instances; filled once and then reused
    private static final Map<String, Object> sInfoCache = new HashMap<>();
    /**
     * Entries here use the renamed keys built by cacheExtraMap, not the provider's own keys.
     */
    private static final Map<String, Object> sExtraCache = new HashMap<>();
    /**
     * Each of the three flags turns its feature on only when it equals 1; any other value,
     * including 0, leaves that part out.
     */
    private int type;        
    private int enableBasic; 
    private int enableExtra; 
    
    /**
     * Both loaders stay null until init() runs; collectInfo then throws inside its try and clears
     * the cache, and collectFallbackInfo returns an empty map.
     */
    private NormalDeviceInfoProvider appInfoLoader;
    private ExtraInfoLoader extraInfoLoader; 

    public InfoProvider(int type, int enableBasic, int enableExtra) {
        this.type = type;
        this.enableBasic = enableBasic;
        this.enableExtra = enableExtra;
    }

    /**
     * Only copies the provider's current map when sExtraCache is still empty, so a repeated init()
     * does not rewrite it; if the provider has not loaded yet, the copy happens asynchronously
     * through mapCallback.
     */
    private void initExtraCache() {
        if (AdvertisingIdProvider.getInstance().loaded.get()) {
            if (sExtraCache.isEmpty()) {
                cacheExtraMap(AdvertisingIdProvider.getInstance().getCurrentInfoMap());
            }
        } else {
            AdvertisingIdProvider.getInstance().requestAdInfo(mapCallback);
        }
    }

    /**
     * A null map is ignored, and each source key that is absent simply leaves its target entry
     * out; keys already in sExtraCache are overwritten by put.
     */
    private void cacheExtraMap(Map<String, Object> map) {
        if (map != null) {
            if (map.containsKey(StringDecoder.decode(2516))) {
                sExtraCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96736)),
                        map.get(StringDecoder.decode(2516)));
            }
            if (map.containsKey(StringDecoder.decode(49406))) {
                sExtraCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96737)),
                        map.get(StringDecoder.decode(49406)));
            }
            if (map.containsKey(StringDecoder.decode(49407))) {
                sExtraCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96738)),
                        map.get(StringDecoder.decode(49407)));
            }
            // This one source key produces two cache entries, each under its own renamed key.
            if (map.containsKey(StringDecoder.decode(49408))) {
                sExtraCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96739)),
                        map.get(StringDecoder.decode(49409)));
                sExtraCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96740)),
                        map.get(StringDecoder.decode(49408)));
            }
        }
    }

    /**
     * When the config is already loaded, putIfAbsent-style logic keeps any earlier value;
     * otherwise basicCallback handles the result once it arrives.
     */
    private void initBasicCache() {
        if (GlobalConfig.getInstance().loaded.get()) {
            if (!sInfoCache.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(96741)))) {
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96741)),
                        GlobalConfig.getInstance().getLoadedValue());
            }
        } else {
            GlobalConfig.getInstance().requestValue(basicCallback);
        }
    }

    /**
     * Same path as the synchronous copy in initExtraCache, but without the emptiness check, so a
     * late callback overwrites earlier entries.
     */
    private void onConfigLoaded(Map map) {
        if (map != null) {
            cacheExtraMap(map);
        }
    }
    
    /**
     * Returns an empty string when no source holds the key; a key present with a null value yields
     * the text "null" from String.valueOf.
     */
    public String getInfoValue(String key) {
        String result = "";

        // Merging only when both are non-empty keeps sInfoCache empty until collectInfo has filled
        // it, so collectInfo still treats it as unfilled.
        if (!sInfoCache.isEmpty() && !sExtraCache.isEmpty()) {
            sInfoCache.putAll(sExtraCache);
        }
        if (sInfoCache.containsKey(key)) {
            result = String.valueOf(sInfoCache.get(key));
        } else if (sExtraCache.containsKey(key)) {
            result = String.valueOf(sExtraCache.get(key));
        } else {
            // A cache miss rebuilds the whole fallback map, so each such lookup repeats every
            // runtime query in collectFallbackInfo.
            Map<String, Object> fallbackMap = collectFallbackInfo();
            if (fallbackMap.containsKey(key)) {
                result = String.valueOf(fallbackMap.get(key));
            }
        }
        return result;
    }
    
    /**
     * Returns the shared static map itself, so changes the caller makes to it are seen by every
     * instance and by later calls.
     */
    public Map<String, Object> collectInfo() {
        Context context = SdkController.getInstance().getContext();
        // Once filled, the cache is returned as is; only the advertising-id merge for type 1 is
        // retried, which picks up values that arrived after the first fill.
        if (!sInfoCache.isEmpty()) {
            if (type == 1) {
                if (sExtraCache.isEmpty()) {
                    // A synchronous fetch here covers the case where the asynchronous request from
                    // init() has not completed.
                    cacheExtraMap(AdvertisingIdProvider.getInstance().fetchAdInfo(context));
                }
                if (!sExtraCache.isEmpty()) {
                    sInfoCache.putAll(sExtraCache);
                }
            }
            return sInfoCache;
        }

        // Any Throwable stops the filling and clears the entries put so far, so a later call
        // collects again.
        try {
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96742)),
                    StringDecoder.decode(15386));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96743)),
                    StringDecoder.decode(21));
            // The first call through appInfoLoader follows; without init() it throws and the catch
            // below empties the map.
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96744)), context.getPackageName());
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96745)),
                    appInfoLoader.getAppVersionName(context));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96746)),
                    appInfoLoader.getAppVersionCode(context));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96747)), StringDecoder.decode(21));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96748)), StringDecoder.decode(21));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96749)),
                    appInfoLoader.getInstallerPackage(context, context.getPackageName()));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96750)),
                    StringDecoder.decode(1843));
            sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96751)),
                    appInfoLoader.getSecureSetting());
            
            // Device details are added only when enableBasic is 1; with any other value the cache
            // holds just the app entries above plus any optional ones below.
            if (enableBasic == 1) {
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96752)),
                        appInfoLoader.getOsVersion());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96753)),
                        appInfoLoader.getSdkInt());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96754)), appInfoLoader.getModel());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96755)), appInfoLoader.getBrand());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96756)),
                        appInfoLoader.getManufacturer());
                
                // Stores the default until the config loads; basicCallback later replaces it
                // because this key is then present.
                if (!GlobalConfig.getInstance().loaded.get()) {
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96741)),
                            GlobalConfig.getInstance().getDefaultValue());
                } else {
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96741)),
                            GlobalConfig.getInstance().getLoadedValue());
                }
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96757)),
                        appInfoLoader.getSupportedAbis());
                // The width and height are joined with the decoded separator into one value, for
                // example 1080 and 2400 become the two numbers with that separator between them.
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96758)),
                        appInfoLoader.getScreenWidth(context) + StringDecoder.decode(43)
                                + appInfoLoader.getScreenHeight(context));

                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96759)), "");

                // When the memory map is null or empty, both memory keys are left out and
                // getInfoValue falls through to the fallback map for them.
                Map<String, Object> memoryInfo = appInfoLoader.getMemoryInfo();
                if (memoryInfo != null && !memoryInfo.isEmpty()) {
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96760)),
                            memoryInfo.get(StringDecoder.decode(7620)));
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96761)),
                            memoryInfo.get(StringDecoder.decode(7617)));
                }

                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96762)),
                        appInfoLoader.isDeviceRooted());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96763)),
                        appInfoLoader.checkPermission(context));
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96764)),
                        appInfoLoader.getDeviceFlag());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96765)),
                        appInfoLoader.getStringAsInt(SdkController.getInstance().getAppId()));
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96766)),
                        appInfoLoader.getTimeOffset());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96767)),
                        appInfoLoader.isKnownBuildProfile());
                
                // Missing or empty mcc and mnc are stored as empty strings so both keys exist
                // whenever the map itself is non-empty.
                Map<String, String> mccMnc = appInfoLoader.getMccMnc(context);
                if (mccMnc != null && !mccMnc.isEmpty()) {
                    String mcc = mccMnc.get(StringDecoder.decode(6274));
                    String mnc = mccMnc.get(StringDecoder.decode(6275));
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96768)),
                            TextUtils.isEmpty(mcc) ? "" : mcc);
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96769)),
                            TextUtils.isEmpty(mnc) ? "" : mnc);
                }
                
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96770)),
                        appInfoLoader.getSystemPropertiesJson());
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96771)),
                        appInfoLoader.isTablet(context));
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96772)),
                        appInfoLoader.getSystemSettingString(context));
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96773)),
                        appInfoLoader.getTargetSdkVersion(context));
            }
            
            // Extra details are gated separately from the basic ones, so either set can be enabled
            // without the other.
            if (enableExtra == 1) {
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96774)),
                        extraInfoLoader.getExtraInfo(context));
                sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96775)),
                        extraInfoLoader.getExtraFlag());
                
                // The two charge entries are added only when the loader returns a non-empty map.
                Map<String, String> chargeInfo = extraInfoLoader.getChargeInfo();
                if (chargeInfo != null && !chargeInfo.isEmpty()) {
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96776)),
                            chargeInfo.get(StringDecoder.decode(49414)));
                    sInfoCache.put(CommonUtils.getConfigValue(StringDecoder.decode(96777)),
                            chargeInfo.get(StringDecoder.decode(49415)));
                }
            }
            
            // Runs after the static entries so the advertising-id values, when present, replace
            // any entry sharing the same key.
            if (type == 1) {
                if (sExtraCache.isEmpty()) {
                    cacheExtraMap(AdvertisingIdProvider.getInstance().fetchAdInfo(context));
                }
                if (!sExtraCache.isEmpty()) {
                    sInfoCache.putAll(sExtraCache);
                }
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(96778), e.getMessage(), e);
            // Clearing lets the next collectInfo call start the fill again instead of returning a
            // partial map.
            sInfoCache.clear();
        }
        return sInfoCache;
    }

    // Values that change at runtime and are therefore collected on every call
    public Map<String, Object> collectFallbackInfo() {
        // A new map on every call; nothing here is cached.
        Map<String, Object> fallbackMap = new HashMap<>();
        try {
            // On any Throwable the map is still returned, holding only the entries put before the
            // failure.
            Context context = SdkController.getInstance().getContext();
            
            if (enableBasic == 1) {
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96780)),
                        appInfoLoader.getSimOperatorName2(context));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96781)),
                        appInfoLoader.getLocaleTag(context));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96782)),
                        appInfoLoader.getOrientation(context));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96783)),
                        appInfoLoader.getSystemIntSetting(context));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96784)),
                        appInfoLoader.getGooglePlayServicesStatus());
                
                // A null result here throws inside the try, leaving the returned map with only the
                // entries put above.
                Map<String, Object> playStoreInfo = appInfoLoader.getTargetPackageInfo();
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96785)),
                        playStoreInfo.get(StringDecoder.decode(49413)));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96786)),
                        playStoreInfo.get(StringDecoder.decode(24643)));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96787)),
                        playStoreInfo.get(StringDecoder.decode(24642)));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96788)),
                        DeviceUtils2.getDeviceInfo(context));

                // These three network values are read from the singleton's fields as they stood
                // after its last refresh, which init() triggers.
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96789)),
                        NetworkInfoProvider.getInstance().networkTypeName);
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96790)),
                        NetworkInfoProvider.getInstance().proxyStatus);
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96791)),
                        NetworkInfoProvider.getInstance().networkTypeCode);
            }

            if (enableExtra == 1) {
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96792)),
                        extraInfoLoader.getExtraValue(context));
                // This key is written again below from the carrier map; the later put replaces
                // this value in the returned map.
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96779)),
                        extraInfoLoader.getExtraValue(context));
                // A null carrier map throws here, so the returned map keeps only the entries put
                // before this line.
                Map<String, String> carrierInfo = extraInfoLoader.getCarrierInfo(context);
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96793)),
                        carrierInfo.get(StringDecoder.decode(49416)));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96779)),
                        carrierInfo.get(StringDecoder.decode(29961)));
                fallbackMap.put(CommonUtils.getConfigValue(StringDecoder.decode(96794)),
                        extraInfoLoader.getExtraState(context));
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(96778), e.getMessage(), e);
        }
        return fallbackMap;
    }

    /**
     * The cache requests use only singletons, so they can start before the loaders exist; each
     * call creates fresh loaders and refreshes the network state read by collectFallbackInfo.
     */
    public void init() {
        if (type == 1) {
            initExtraCache();
        }
        if (enableBasic == 1) {
            initBasicCache();
        }
        
        appInfoLoader = new NormalDeviceInfoProvider();
        extraInfoLoader = new ExtraInfoLoader();
        NetworkInfoProvider.getInstance().refresh();
    }
}
