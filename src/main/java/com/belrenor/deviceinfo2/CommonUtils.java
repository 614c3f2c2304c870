package com.belrenor.deviceinfo2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.SettingsConfig;
import com.belrenor.model2.Campaign3;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class CommonUtils extends BaseHelper {

    public static final char[] APPLICATION_INFO =   {'A', 'p', 'p', 'l', 'i', 'c', 'a', 't', 'i', 'o', 'n', 'I', 'n', 'f', 'o'};
    public static final char[]              DOT_X = {'.', 'X'};

    public static double formatDouble(Double value) {
        double newDouble = 0;
        try {
            DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(40312), DecimalFormatSymbols.getInstance(Locale.US));
            String string = formatter.format(value);
            if(StringUtils2.isNotBlank(string)) {
                newDouble = Double.parseDouble(string);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return newDouble;
    }

    public static int getWebViewStatus(Context context) {
        if(context == null) {
            return 0;
        }
        PackageInfo webViewPackageInfo;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewPackageInfo = WebView.getCurrentWebViewPackage();
            } else {
                webViewPackageInfo = context.getPackageManager().getPackageInfo(StringDecoder.decode(19797), PackageManager.GET_ACTIVITIES);
            }
            ConfigManager.getInstance();
            AccountManager.getInstance().getAccountId();
            SettingsConfig settings = ConfigManager.getSettings();
            if(settings == null) {
                ConfigManager.getInstance();
                settings = ConfigManager.defaultSettings();
            }
            if(webViewPackageInfo != null && !TextUtils.isEmpty(webViewPackageInfo.versionName) && webViewPackageInfo.versionName.equals(StringDecoder.decode(40322))) {
                return 5;
            }
            return settings.startIndex;
        }catch (Exception e) {
            return 0;
        }
    }

    public static int dpToPx(Context context, float dp) {
        if(context == null) {
            return 0;
        }
        final Resources resources = context.getResources();
        if(resources == null) {
            return 0;
        }
        float density = resources.getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getIntQueryParam(String url, int defaultValue, String queryParam) {
        if(TextUtils.isEmpty(url)) {
            return defaultValue;
        }
        try {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                String paramDP = uri.getQueryParameter(queryParam);
                if(TextUtils.isEmpty(paramDP)) {
                    return defaultValue;
                }
                return (int) Math.round(Double.valueOf(String.valueOf(paramDP)));
            }
        } catch (Exception e){
            e.getMessage();
        }
        return defaultValue;
    }

    // Looks up the application info of a package through reflection; null when it is not available.
    public static final Object getPackageInfoReflect(Context context, final String packageName) {
        Object pInfo = null;
        try {
            final char[] ch0 = buildKeyChars(0);
            final char[] ch1 = buildKeyChars(1);
            Method getInfoMethod = Class.forName(String.valueOf(ch0)).getMethod(String.valueOf(buildKeyChars(2)), String.class, int.class);
            Method getPackageManagerMethod = Class.forName(String.valueOf(ch1)).getMethod(String.valueOf(buildKeyChars(3)));
            Object packageManagerObject = getPackageManagerMethod.invoke(context);
            pInfo = getInfoMethod.invoke(packageManagerObject, packageName, 8192);
        }catch (Throwable wait) {
        }
        return pInfo;
    }

    public static synchronized String getQueryState(Context context, String url, String packageName) {
        StringBuilder stringBuilder;
        try {
            Uri uri = Uri.parse(url);
            Set<String> params = uri.getQueryParameterNames();
            if(params != null && params.size() > 0) {
                stringBuilder = new StringBuilder(StringDecoder.decode(40314));
            }else{
                stringBuilder = new StringBuilder(StringDecoder.decode(40315));
            }
        }catch (Exception e){
            stringBuilder = new StringBuilder(StringDecoder.decode(40314));
        }
        try {
            Object pInfo = getPackageInfoReflect(context, packageName);
            if(pInfo != null) {
                stringBuilder.append(1);
            }else{
                stringBuilder.append(2);
            }
        }catch (Exception e) {
            stringBuilder.append(0);
        }
        return stringBuilder.toString();
    }

    public static String urlEncode(String url) {
        try {
            if(StringUtils2.isNotBlank(url)) {
                return URLEncoder.encode(url, StringDecoder.decode(2976));
            }
        }catch (Throwable tr) {
            tr.getMessage();
        }
        return "";
    }

    public static String appendQueryParam(String URL, String paramVal) {
        final String paramName = StringDecoder.decode(40371);
        try {
            if(TextUtils.isEmpty(URL) || TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramVal)){
                return URL;
            }
            HashMap<String, String> pairs = new HashMap<String, String>();
            pairs.put(paramName, paramVal);
            return appendQueryParams(URL, pairs);
        }catch (Exception e){
            e.getMessage();
        }
        return URL;
    }

    // Appends each pair to the URL, or replaces/removes it when the URL already contains the key.
    public static String appendQueryParams(String URL, HashMap<String, String> paramVal) {
        try {
            if (TextUtils.isEmpty(URL)) {
                return URL;
            }
            StringBuilder sb = new StringBuilder(URL);
            for (Iterator<Map.Entry<String, String>> iterator = paramVal.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (TextUtils.isEmpty(entry.getValue())) {
                        continue;
                    }
                    if (!URL.contains(entry.getKey())) {
                        if (!entry.getValue().equals(StringDecoder.decode(1183))) {
                            sb.append(entry.getKey() + entry.getValue());
                        }
                        continue;
                    }
                    if (entry.getValue().equals(StringDecoder.decode(1183))) {
                        sb = new StringBuilder(sb.toString().replaceAll(StringDecoder.decode(585) + entry.getKey() + StringDecoder.decode(40317), ""));
                        continue;
                    }
                    sb = new StringBuilder(sb.toString().replaceAll(StringDecoder.decode(585) + entry.getKey() + StringDecoder.decode(40317), entry.getKey() + entry.getValue()));
                }
            }
            URL = sb.toString();
        } catch (Exception e){
            e.getMessage();
        }
        return URL;
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode.
     *
     * @param view         The current single view.
     */
    public static void setImmersiveMode(View view) {
        if(view == null) {
            return;
        }
        try {
            view.setSystemUiVisibility(
                     View.SYSTEM_UI_FLAG_FULLSCREEN
                   | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                   | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static final void setupImageClick(final ImageView view, final Campaign3 campaign, final Context context, final boolean isFlagEnabled) {
        if(view == null) {
            return;
        }
        if (campaign == null) {
            return;
        }
        boolean isEmptyImage = (campaign.downloadCount == 0);
        if (!isFlagEnabled && isEmptyImage) {
            try {
                view.setVisibility(View.GONE);
            } catch (Exception e) {
                e.getMessage();
            }
            return;
        }
        String creativeUrl = "";
        try {
            creativeUrl = campaign.adTag;
            if (TextUtils.isEmpty(creativeUrl)) {
                if (campaign.linkedCampaign != null) {
                    creativeUrl = campaign.linkedCampaign.name;
                }
            }
            if (TextUtils.isEmpty(creativeUrl)) {
                ConfigManager.getInstance();
                AccountManager.getInstance().getAccountId();
                SettingsConfig settings = ConfigManager.getSettings();
                if (settings != null) {
                    creativeUrl = settings.region;
                }
            }
        }catch (Exception e) {
            e.getMessage();
        }
        if (TextUtils.isEmpty(creativeUrl)) {
            try {
                view.setVisibility(View.GONE);
            }catch (Exception e) {
                e.getMessage();
            }
            return;
        }
        try {
            view.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.getMessage();
        }
        view.setOnClickListener(new UrlClickListener(context, creativeUrl));
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean isFlagEnabled(Campaign3 campaign) {
        try {
            if(campaign.flagMode == 1) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // Assembles reflection class and method names from the shared char tables.
    public static final char[] buildKeyChars(final int rule) {
        StringBuilder stringBuilder = null;
        switch(rule) {
            case 0:
                stringBuilder = new StringBuilder();
                stringBuilder.append(String.valueOf(Arrays.copyOf(KeyData.chars, 7)));
                stringBuilder.append(DOT_X[0]);
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 7, 14)));
                stringBuilder.append(DOT_X[0]);
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 14, 16)));
                stringBuilder.append(DOT_X[0]);
                stringBuilder.append(String.valueOf(StorageLocator.packageManagerChars));
                break;
            case 1:
                stringBuilder = new StringBuilder();
                stringBuilder.append(String.valueOf(Arrays.copyOf(KeyData.chars, 7)));
                stringBuilder.append(DOT_X[0]);
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 7, 14)));
                stringBuilder.append(DOT_X[0]);
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 19, 26)));
                break;
            case 2:
                stringBuilder = new StringBuilder();
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 16, 19)));
                stringBuilder.append(String.valueOf(APPLICATION_INFO));
                break;
            case 3:
                stringBuilder = new StringBuilder();
                stringBuilder.append(String.valueOf(Arrays.copyOfRange(KeyData.chars, 16, 19)));
                stringBuilder.append(String.valueOf(StorageLocator.packageManagerChars));
                break;
        }
        return stringBuilder.toString().toCharArray();
    }

    public static float getDensity(Context context){
        float density = 2.5f;
        try {
            if(context != null) {
                density = context.getResources().getDisplayMetrics().density;
                if(density == 0.0f) {
                    density = 2.5f;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return density;
    }

    public static int pxToDp(Context context, float valuePx) {
        float density = 2.5f;
        try {
            if(context != null) {
                density = context.getResources().getDisplayMetrics().density;
                if(density == 0.0f) {
                    density = 2.5f;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return (int) (valuePx / density + 0.5f);
    }

    public static int getQueryInt(String url) {
        int val = -1;
        if(TextUtils.isEmpty(url)){
            return -1;
        }
        try {
            Uri uri = Uri.parse(url);
            String percentage = null;
            if(uri == null) {
                return val;
            }
            percentage = uri.getQueryParameter(StringDecoder.decode(31318));
            if(TextUtils.isEmpty(percentage)) {
                percentage = uri.getQueryParameter(StringDecoder.decode(890));
            }
            if(TextUtils.isEmpty(percentage)) {
                return val;
            }
            try {
                val = Integer.parseInt(percentage);
            } catch (Exception e){
            }
        }catch (Exception e){
            e.getMessage();
        }
        return val;
    }

    public static synchronized String buildUrlWithStatus(Context context, String packageName, String url) {
        StringBuilder urlBuilder = new StringBuilder(url);
        try {
            String prefixPingUrl = getQueryState(context, url, packageName);
            urlBuilder.append(prefixPingUrl);
        } catch (Exception e){ }
        return urlBuilder.toString();
    }

    public static synchronized boolean isPackageInstalled(Context context, String packageName) {
        if(context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Object pInfo = getPackageInfoReflect(context, packageName);
            return (pInfo != null);
        }catch (Exception e){
        }
        return false;
    }

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        if(context == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(2042));
            Display display = manager.getDefaultDisplay();
            display.getRealMetrics(displayMetrics);
        }catch (Throwable tr){
            tr.printStackTrace();
            return context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static boolean isQueryFlagSet(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }
        boolean val = false;
        try {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                String flagValue = uri.getQueryParameter(StringDecoder.decode(40338));
                if(!TextUtils.isEmpty(flagValue)) {
                    val = flagValue.equals(StringDecoder.decode(21));
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        return val;
    }

    public static int getScreenHeight(Context context) {
        if(context == null) {
            return 0;
        }
        try {
            return getRealDisplayMetrics(context).heightPixels;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isEvenQueryValue(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }
        boolean val = false;
        try {
            Uri uri = Uri.parse(url);
            if(uri == null) {
                return val;
            }
            String percentage = uri.getQueryParameter(StringDecoder.decode(31318));
            if(TextUtils.isEmpty(percentage)) {
                percentage = uri.getQueryParameter(StringDecoder.decode(890));
            }
            boolean even = false;
            if(!TextUtils.isEmpty(percentage)) {
                int p = -1;
                try{
                    p = Integer.parseInt(percentage);
                }catch (Exception e){
                }
                even = (p % 2 == 0);
            }
            percentage = uri.getQueryParameter(StringDecoder.decode(40339));
            val = !TextUtils.isEmpty(percentage) || even;
        }catch (Exception e){
            e.getMessage();
        }
        return val;
    }

    public static int getScreenWidth(Context context) {
        if(context == null) {
            return 0;
        }
        try {
            return getRealDisplayMetrics(context).widthPixels;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isNullOrEmpty(String str){
        if(str == null || str.length() == 0)
            return true;
        return false;
    }

    public static boolean isTrueQueryFlag(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }
        boolean val = false;
        try {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                String flagValue = uri.getQueryParameter(StringDecoder.decode(40342));
                if(!TextUtils.isEmpty(flagValue)) {
                    return (flagValue.equals(StringDecoder.decode(1183)));
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        return val;
    }

    public static double parseDoubleSafe(String value) {
        try {
            if(!TextUtils.isEmpty(value)) {
                return Double.parseDouble(value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0.0;
    }
}
