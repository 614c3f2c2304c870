package com.mbridge.msdk.mbnative.cache;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;

import evbelor.vfito.SettingParser;

/**
 * Keyed campaign cache whose storage is defined by subclasses. The default loadAlternate returns
 * null, meaning there is no fallback level.
 */
public abstract class BaseCache<K, V> {

    public abstract V load(K k, int hashCode);

    public abstract void save(K k, V v);

    public abstract void saveWithTag(K k, V v, String currentUnitId);
    public abstract void saveCampaign(String bidId,Campaign campaign, String currentUnitId);

    public V loadAlternate(K k, int hashCode) {
        return null;
    }


    /**
     * The cache duration is in seconds: 3600 gives 3,600,000 ms. The 1000L makes the
     * product a long so large values do not overflow int. When parsing yields null, the default
     * config is used.
     */
    public long getFirstExpireMillis() {
        SettingConfig settingConfig = SettingParser.parseSettingConfig(SettingManager.getInstance());
        if (settingConfig == null){
            settingConfig = SettingManager.getInstance().getDefaultSetting();
        }
        return settingConfig.getCacheDuration() * 1000L;
    }

    /**
     * Same seconds-to-milliseconds conversion, using the ad cache time for level 2.
     */
    public long getSecondExpireMillis() {
        SettingConfig settingConfig = SettingParser.parseSettingConfig(SettingManager.getInstance());
        if (settingConfig == null){
            settingConfig = SettingManager.getInstance().getDefaultSetting();
        }
        return settingConfig.getAdCacheSec() * 1000L;
    }

}
