/*
 * Reads a JSON config file from the SDK's assets directory, decodes its text with
 * CommonUtil.decode and builds a ConfigResult from it. loadConfig calls readAssetFile, then parses
 * the SDK settings section and the strategy map section separately. setAssetDir must be called
 * before any load, because an unset directory makes every read return empty and loadConfig return
 * null.
 */
package com.brilano.sdk.core.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.setting.SdkSettings;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 配置加载器
 * 从 assets 加载 SDK 配置与广告位策略
 */
public class PlacementConfigLoader {
    
    private static final String TAG = "uy";
    /**
     * Set through setAssetDir; when null or empty, readAssetFile returns "".
     */
    private String assetDir;

    /**
     * 加载 assets 配置文件
     * @return ConfigResult 实例，读取或解析失败时为 null
     */
    public final ConfigResult loadConfig(String fileName) {
        // 查询当前线程与主线程的 Looper，结果未使用
        Looper.myLooper();
        Looper.getMainLooper();

        try {
            // 读取 assets 文件
            String jsonText = readAssetFile(fileName);
            // Empty text covers a missing context, an unset directory, a missing file and read
            // errors alike.
            if (TextUtils.isEmpty(jsonText)) {
                return null;
            }

            // 解析 JSON
            JSONObject rootJson = new JSONObject(jsonText);
            // optJSONObject returns null for a missing section instead of throwing, so each
            // section is optional.
            JSONObject sdkSettings = rootJson.optJSONObject(ConfigResult.Keys.SDK_SETTINGS);
            JSONObject strategyMap = rootJson.optJSONObject(StringDecoder.d(12179));
            
            // 解析 SDK 配置
            SdkSettings settings = SdkSettings.parse(sdkSettings);

            // 创建 ConfigResult 对象
            ConfigResult configManager = new ConfigResult();
            
            // prepare runs before the settings are attached, so the result only holds prepared
            // settings; a null parse leaves the result without settings.
            if (settings != null) {
                settings.prepare();
                configManager.setSdkSettings(settings);
            }
            
            // 解析广告位策略
            if (strategyMap != null) {
                // A file with neither section still yields an empty, non-null ConfigResult.
                ConfigResult.putStrategies(configManager, strategyMap);
            }
            
            return configManager;
        } catch (Throwable e) {
            // Any decode or parse failure, including malformed JSON, gives null rather than a
            // partial result.
            return null;
        }
    }

    /**
     * 读取 assets 文件
     */
    private String readAssetFile(String fileName) {
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;
        
        try {
            // Taken from the SdkCore singleton; a null context makes the read give "".
            Context context = SdkCore.getInstance().getContext();
            
            if (context == null) {
                return "";
            }
            
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(assetDir)) {
                return "";
            }
            
            // 获取 AssetManager
            AssetManager assetManager = context.getResources().getAssets();
            
            // 构建文件路径
            fileName = assetDir + File.separator + fileName + StringDecoder.d(8411);
            
            // 尝试打开文件
            try {
                inputStream = assetManager.open(fileName);
            } catch (IOException e) {
                // A missing asset returns "" without logging, unlike the failures caught below.
                return "";
            }
            
            // 读取文件内容
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            
            // readLine drops line terminators, so lines are joined with nothing between them
            // before decoding.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            
            return CommonUtil.decode(stringBuilder.toString());
            
        } catch (Exception e) {
            Log.e(TAG, new StringBuilder(StringDecoder.d(50766)).append(e.getMessage()).toString());
            return "";
        } finally {
            try {
                // Closing the reader also closes the wrapped stream, so the stream is closed
                // directly only when the reader was never created.
                if (bufferedReader != null) {
                    bufferedReader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 设置 assets 目录
     * @param assetDir assets 目录路径
     */
    public final void setAssetDir(String assetDir) {
        this.assetDir = assetDir;
    }
}
