package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.mbridge.msdk.foundation.controller.SdkController;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/** Screen facts of the SDK's context, and the keyed text transform the config expressions use. */
public class DensityUtils {
    /** The screen's density scale (1.0 for mdpi). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The screen's width and height in pixels and its density; empty without a context. */
    public static Map<String, Object> getScreenInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        Context context = SdkController.getInstance().getContext();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
        }
        return info;
    }

    /** True for a well-formed url. */
    /** Whether the caller runs on the main (UI) thread. */
    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    public static boolean checkUrl(String url) {
        return android.webkit.URLUtil.isValidUrl(url);
    }

    /** True for a response object that holds at least one field. */
    public static boolean isValid(JSONObject json) {
        return json != null && json.length() > 0;
    }

    /** A fresh seed for a local request id: the time and a random part. */
    public static String createSeed() {
        return System.currentTimeMillis() + UUID.randomUUID().toString();
    }

    /** The image a Base64 text holds, or null when the text is empty or not an image. */
    public static BitmapDrawable toBitmapDrawable(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Context context = SdkController.getInstance().getContext();
            return bitmap == null || context == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text's bytes XOR-ed with the key's, as Base64; an empty key leaves the text as Base64 only. */
    public static String transform(String text, String key) {
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /** Undoes transform with the same key; text that is not Base64 gives "". */
    public static String convert(String text, String key) {
        try {
            return new String(xor(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = k.length == 0 ? data[i] : (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }

    /** Whether the app holds a permission (false without a context or a name). */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null || permission.isEmpty()) {
            return false;
        }
        return context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a package is installed on the device (false for an empty name). */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the campaign's install state was checked at load (its rtins type set: 1 installed, 2 not). */
    public static boolean isRtinsCampaign(com.mbridge.msdk.foundation.entity.CampaignEx campaign) {
        return campaign != null && campaign.getRtinsType() != 0;
    }

    /**
     * The unit's cached campaigns as a JSON array, one entry each: the campaign's id (the campaign table holds them;
     * the tree shows no other entry form). Empty without a context or stored campaigns.
     */
    public static JSONArray getCachedJsonArray(Context context, String unitId) {
        JSONArray array = new JSONArray();
        com.mbridge.msdk.foundation.db.CampaignDao dao = context == null ? null
                : com.mbridge.msdk.foundation.db.CampaignDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(context));
        if (dao != null && unitId != null) {
            for (com.mbridge.msdk.foundation.entity.CampaignEx campaign : dao.getCampaigns(unitId)) {
                array.put(campaign.getId());
            }
        }
        return array;
    }

    /** The array as JSON text. */
    public static String arrayToString(JSONArray array) {
        return array.toString();
    }

    /**
     * The unit's cached campaigns as request text, "" when there are none: what InterstitialAdapter.getStoredJson
     * inlines (getCachedJsonArray + arrayToString); the splash, advanced, banner and bid requests send it as keyH.
     */
    public static String getUnitParam(Context context, String unitId) {
        JSONArray array = getCachedJsonArray(context, unitId);
        return array.length() > 0 ? arrayToString(array) : "";
    }

    /** Whether the campaign's install state can be checked: it names a package. */
    public static boolean needsInstallCheck(com.mbridge.msdk.foundation.entity.CampaignEx campaign) {
        return campaign != null && !android.text.TextUtils.isEmpty(campaign.getPackageName());
    }

    /** Reports a campaign that a format dropped at load, under the reason's event, with its unit and campaign id. */
    public static void reportFiltered(String unitId, com.mbridge.msdk.foundation.entity.CampaignEx campaign, String reason) {
        if (campaign == null) {
            return;
        }
        com.mbridge.msdk.foundation.same.report.metrics.MetricsData data = new com.mbridge.msdk.foundation.same.report.metrics.MetricsData();
        data.put(com.StringDecoder.decode(2985), unitId);
        data.put(com.StringDecoder.decode(2984), campaign.getId());
        com.mbridge.msdk.foundation.same.report.metrics.MetricsManager.getInstance().reportParams(reason, data);
    }

    /** The view aid the banner request sends for a unit: nothing in the tree records one, so it is empty. */
    public static String getViewAid(String unitId) {
        return "";
    }

    /** The screen's density in dpi: ExtraParamsRequest calls its two fields density-related; the tree says no more. */
    public static int getFlag() {
        Context context = SdkController.getInstance().getContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The screen's density factor as text ("" without a context), the other density field of ExtraParamsRequest. */
    public static String getInfo() {
        Context context = SdkController.getInstance().getContext();
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    /** Whether the device is rooted: an su binary stands in one of the usual system folders. */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/"}) {
            if (new java.io.File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The device flag the info provider sends: the tree never says what it holds, so it is 0. */
    public static int getDeviceFlag() {
        return 0;
    }
    /** A URL's query parameter as a number, or the fallback when the URL or the parameter is missing or not a number. */
    public static int getIntParam(String url, String name, int fallback) {
        try {
            String value = android.net.Uri.parse(url).getQueryParameter(name);
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The text with the value of each "name=value" parameter of the given name replaced (up to the next &, quote or end). */
    public static String replaceParam(String text, String name, String value) {
        if (text == null || name == null || name.isEmpty()) {
            return text;
        }
        return text.replaceAll("(?<=[?&\"]|^)" + java.util.regex.Pattern.quote(name) + "=[^&\"]*",
                java.util.regex.Matcher.quoteReplacement(name + "=" + value));
    }

    /** The number as text with two decimal places, rounded half up (1.7777778 gives "1.78"); the page reads a ratio so. */
    public static String formatDecimal(Double value) {
        return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
