/*
 * Loads a preset placement strategy from an assets file named after the slot id, checks the file,
 * and parses its nested strategy into a PlacementConfig. readValidatedStrategy returns the
 * strategy JSON text only when the file's code field equals the expected value, the SDK version is
 * at least the one the file requires, and any slot id in the file matches the requested name;
 * every other outcome gives "". loadPrePlacement turns that text into a config tagged with cache
 * level 1.
 */
package com.brilano.sdk.core.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.api.ATSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 预广告位策略加载器
 * 从 assets 目录加载预定义的广告位策略
 */
public final class PrePlacementStrategyLoader {

    private static final String TAG = "PrePlacementStrategy";
    private String assetDir;

    // 从 assets 读取并校验配置文件
    private String readValidatedStrategy(String fileName) {
        Context context = SdkCore.getInstance().getContext();

        // Each of these cases gives "" with no log or report.
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(assetDir)) {
            return "";
        }

        AssetManager assetManager = context.getResources().getAssets();
        String filePath = assetDir + File.separator + fileName + StringDecoder.d(8411);
        InputStream inputStream = null;

        try {
            try {
                inputStream = assetManager.open(filePath);
            } catch (IOException e) {
                return "";
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            String jsonContent = CommonUtil.decode(builder.toString());

            JSONObject json = new JSONObject(jsonContent);
            int code = json.optInt(StringDecoder.d(6290), 0);
            // A wrong or missing code, where missing reads as 0, is reported through AdReporter
            // with the code appended and then rejected.
            if (300000002 != code) {
                AdReporter.reportAdNamed(
                        StringDecoder.d(50769),
                        StringDecoder.d(50770).concat(String.valueOf(code)),
                        SdkCore.getInstance().getSessionToken()
                );
                return "";
            }

            // 版本校验
            if (!json.isNull(StringDecoder.d(6278))) {
                String appVer = json.getString(StringDecoder.d(6278));
                if (!TextUtils.isEmpty(appVer)) {
                    // Both version strings have fixed substrings removed and are compared as whole
                    // integers; a non-numeric value throws NumberFormatException, which the catch
                    // below turns into "".
                    int expected = Integer.parseInt(appVer.replace(StringDecoder.d(475), ""));
                    int actual = Integer.parseInt(ATSDK.getSDKVersionName()
                            .replace(StringDecoder.d(50771), "")
                            .replace(StringDecoder.d(475), ""));
                    // An SDK version lower than the one the file requires rejects the file; an
                    // equal or higher version passes.
                    if (actual < expected) {
                        Log.e(StringDecoder.d(50768), String.format(StringDecoder.d(50772), actual, expected));
                        return "";
                    }
                }
            }

            // 广告位校验
            if (!json.isNull(StringDecoder.d(16543))) {
                String slotId = json.getString(StringDecoder.d(16543));
                // A slot id in the file that differs from the requested file name rejects the
                // file; an absent or empty slot id skips this check.
                if (!TextUtils.isEmpty(slotId) && !fileName.equals(slotId)) {
                    return "";
                }
            }

            // 提取策略内容
            if (!json.isNull(StringDecoder.d(50767))) {
                JSONObject config = json.getJSONObject(StringDecoder.d(50767));
                return config.toString();
            }

        } catch (Throwable t) {
            Log.e(StringDecoder.d(50768), new StringBuilder(StringDecoder.d(50773)).append(t.getMessage()).toString());
            return "";
        } finally {
            // Closing the stream is enough, since the reader only wraps it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return "";
    }

    // 设置 assets 配置目录
    public final void setAssetDir(String directory) {
        this.assetDir = directory;
    }

    // 加载预广告位策略
    public final PlacementConfig loadPrePlacement(String slotId) {
        // slotId doubles as the asset file name.
        String config = readValidatedStrategy(slotId);
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(config);
            PlacementConfig placementConfig = PlacementConfig.parse(slotId, json);
            // A null from parse makes this call throw, and the catch turns that into null. Level 1
            // is the value PlaceStrategySaver uses for its memory-only level.
            placementConfig.setCacheLevel(1);
            return placementConfig;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Drops what is kept in memory for the placement: presets are read from the assets on each load, so nothing is kept. */
    public final void clear(String slotId) {
    }
}
