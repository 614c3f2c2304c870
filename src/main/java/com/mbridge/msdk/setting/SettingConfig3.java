package com.mbridge.msdk.setting;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A unit's setting for the old interstitial format: how many tries a load gets and how many
 * campaigns a request asks for. The basic setting asks once for one.
 */
public class SettingConfig3 {
    private final String unitId;
    private int retryCount = 1;
    private int batchSize = 1;

    private SettingConfig3(String unitId) {
        this.unitId = unitId;
    }

    public static SettingConfig3 createBasic(String unitId) {
        return new SettingConfig3(unitId);
    }

    /**
     * The setting in a unit's stored JSON, null without one. The tree names no keys for these two
     * values, so they are read under plain names of the project's own.
     */
    static SettingConfig3 parse(String unitId, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            SettingConfig3 config = createBasic(unitId);
            config.retryCount = object.optInt("retry_count", config.retryCount);
            config.batchSize = object.optInt("batch_size", config.batchSize);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getBatchSize() {
        return batchSize;
    }
}
