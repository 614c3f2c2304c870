/*
 * Reads device, app, screen, telephony and settings values one at a time, each returned as a
 * number, string or map for the caller to combine. The class holds no state besides its log tag.
 * Each method catches its own failures and returns its own fallback: "", -1, 0, 1, null or an
 * empty or partial map. Callers therefore have to know the fallback of each method. Some methods
 * use the Context passed in and others use the SDK controller's context. Screen width and height
 * go through getScreenMetrics for the real display size, and use resource metrics only when that
 * yields nothing.
 */
package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.StringDecoder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class NormalDeviceInfoProvider {
    /**
     * Tag used by every log call in this class.
     */
    static String logTag = "NormalDeviceInfoProvider";
    public NormalDeviceInfoProvider(){
    }

    public int getStringAsInt(String num) {
        return CommonUtils.toInt(num);
    }

    public String getBrand(){
        return Build.BRAND;
    }

    /**
     * A decoded default is returned when the context or locale is missing or an error occurs;
     * otherwise a BCP 47 tag such as "en-US".
     */
    public String getLocaleTag(Context context) {
        String ret = StringDecoder.decode(23078);
        try{
            if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null ) {
                Locale mLocale = context.getResources().getConfiguration().locale;
                if (mLocale != null) {
                    ret = mLocale.toLanguageTag();
                }
            }
        }catch (Throwable e){
           LogUtil2.debug(logTag, e.getMessage(), e);
        }
        return ret;
    }
    
    /**
     * Returns "" for an empty name, a null context or a failure such as the package not being
     * installed. The platform can also return null when no installer is recorded.
     */
    public String getInstallerPackage(Context context, String pkgName){
        try {
            if (TextUtils.isEmpty(pkgName) || context == null) {
                return "";
            }
            return context.getPackageManager().getInstallerPackageName(pkgName);
        } catch (Exception e) {
            LogUtil2.error(logTag, e.getMessage(), e);
            return "";
        }
    }

    /**
     * -1 means no context or the application info could not be read.
     */
    public int getTargetSdkVersion(Context context){
        try {
            if (context == null) return -1;
            return context.getApplicationInfo().targetSdkVersion;
            
        } catch (Exception e) {
           LogUtil2.error(logTag, e.getMessage());
        }
        return -1;
    }

    
    //获取手机系统日期与手机开机时间的时间差
    public long getTimeOffset(){
        long offset = 0;
        try {
            offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        } catch (Exception e) {
            offset = 0;
        }
        return offset;   
    }


    /**
     * A null context throws inside the try and gives -1, as does a lookup failure.
     */
    public int getAppVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            LogUtil2.error(logTag, e.getMessage(), e);
            return -1;
        }
    }

    //获取systemPropertiesJson
    public String getSystemPropertiesJson() {
        String propertyValue = null;
        try {
            // Both the class and method are looked up by decoded names. Passing the Class as
            // receiver works because invoke ignores the receiver of a static method.
            Class<?>  mClassType = Class.forName(StringDecoder.decode(23071));
            Method getMethod = mClassType.getMethod(StringDecoder.decode(23072));
            propertyValue = (String)getMethod.invoke(mClassType);
        } catch (Throwable e) {
            LogUtil2.error(logTag, e.getMessage());
        }
        try{
            // The decoded default is returned unless the property read above matches exactly.
            String disString = StringDecoder.decode(6850);
            // 1. 通过反射读取的属性值是否匹配
            boolean matches = TextUtils.isEmpty(propertyValue) ? false : propertyValue.equals(StringDecoder.decode(23073));
            if (matches) {
                JSONObject ret = new JSONObject();
                ret.put(StringDecoder.decode(23074), propertyValue);
                // 2. 通过反射读取另一个值
                try {
                    Class<?> utilClass = Class.forName(StringDecoder.decode(23075));
                    Method getterMethod = utilClass.getMethod(StringDecoder.decode(10763));
                    String result = (String) getterMethod.invoke(utilClass);
                    ret.put(StringDecoder.decode(1707), result);
                } catch (Throwable e) {
                    LogUtil2.error(logTag, e.getMessage());
                }
                // 3. 读取安全设置项，默认 -1
                try {
                    // Yields -1 when the setting is absent. A null SDK context throws here, and
                    // the entry is left out.
                    int result = Settings.Secure.getInt(SdkController.getInstance().getContext().getContentResolver(), StringDecoder.decode(23076), -1);
                    ret.put(StringDecoder.decode(23077), result);
                } catch (Throwable e) {
                    LogUtil2.error(logTag, e.getMessage());
                }

                String finalStr = ret.toString();
                // The JSON text always contains at least braces, so on the match path the encoded
                // string replaces the default.
                if(!TextUtils.isEmpty(finalStr)){
                    disString = CodecUtils.encode(finalStr);
                }
                return disString;
            }else{
                return disString;
            }
        }catch(Throwable e){
            LogUtil2.error(logTag, e.getMessage());
        }
        // Reached only when an error escapes the inner handlers.
        return null;
    }

    //获取厂商
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    //获取sdkInt
    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    //获取App version name
    public  String getAppVersionName(Context context) {
        if (context == null) return "";
        String verName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            verName = pi.versionName;
        } catch (Exception e) {
           LogUtil2.error(logTag, e.getMessage(), e);
        }
        return verName;
    }
    
   

     //获取simOperatorName
    public String getSimOperatorName2(Context context) {
        // A null context or missing service is caught and gives "".
        String simOperatorName = "";
        try{
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(495));
            simOperatorName = tm.getSimOperatorName();
        }catch(Exception e){
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return simOperatorName;
    }

    // 获取内存信息
    public Map<String, Object> getMemoryInfo() {
        try {
            Context baseContext = SdkController.getInstance().getContext();
            if (baseContext == null) {
                return null;
            }
            
            ActivityManager am = (ActivityManager) baseContext.getSystemService(StringDecoder.decode(139));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);

            long total = memoryInfo.totalMem;
            long available = memoryInfo.availMem;

            HashMap<String, Object> memInfoMap = new HashMap<>();
            // Converts bytes to whole megabytes by integer division, so 3,221,225,472 bytes
            // becomes 3072. The method returns null when there is no SDK context or on failure.
            memInfoMap.put(StringDecoder.decode(7620), total / 1024 / 1024);
            memInfoMap.put(StringDecoder.decode(7617), available / 1024 / 1024);

            return memInfoMap;
        } catch (Throwable e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return null;
    }

    // 获取屏幕高度
    public  int getScreenHeight(Context context) {
        if (context == null) return 0;
        int h = 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            HashMap<String, Integer> map = getScreenMetrics(context);
            Integer ht = map.get(StringDecoder.decode(594));
            // Resource metrics are used only when getScreenMetrics left the height key absent, for
            // example after it failed.
            h = (ht == null ? dm.heightPixels : ht);
        } catch (Exception e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return h;
    }

    // 获取系统版本
    public  String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // 获取屏幕尺寸
    public  HashMap<String, Integer> getScreenMetrics(Context context) {
        HashMap<String, Integer> map = new HashMap<>();

        if (context == null) return map;

        try {
            int h, w;
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics report the full display size. An Activity uses its own window manager;
            // any other context asks for the system service.
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                ((WindowManager) context.getSystemService(StringDecoder.decode(2042))).getDefaultDisplay().getRealMetrics(dm);
            }

            h = dm.heightPixels;
            w = dm.widthPixels;
            map.put(StringDecoder.decode(594), h);
            map.put(StringDecoder.decode(593), w);
        } catch (Exception e) {
          LogUtil2.error(logTag, e.getMessage(), e);
        }

        return map;
    }

    //获取设备型号
    public  String getModel() {
        return Build.MODEL;
    }

    // 获取屏幕宽度
    public  int getScreenWidth(Context context){
        if(context == null) return 0;
        int w = 0 ;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            HashMap<String,Integer> map = getScreenMetrics(context);
            Integer wt = map.get(StringDecoder.decode(593));
            // Same fallback as getScreenHeight, using the width key.
            w = (wt == null ? dm.widthPixels : wt);
        } catch (Exception e) {
           LogUtil2.error(logTag, e.getMessage(), e);
        }
        return w;
    }

    // 获取cpu架构类型
    public String getSupportedAbis() {
        String supportedAbis = "";
        try {
            // Gives text such as "[arm64-v8a, armeabi-v7a]", with the preferred ABI first.
            supportedAbis = Arrays.asList(Build.SUPPORTED_ABIS).toString();
        } catch (Throwable e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return supportedAbis;
    }

    /**
     * 获取 Mobile Country Code (MCC) 和 Mobile Network Code (MNC)
     */
    public Map<String, String> getMccMnc(Context context){
        if (context == null) return null;
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
            String simOp = tm.getSimOperator();
            if(!TextUtils.isEmpty(simOp)){
                // The first three characters are the MCC and the rest the MNC: "310260" gives
                // "310" and "260", and a two-character "31" gives "31" and "". Null is returned
                // for no context, an empty operator or a failure.
                String mcc = simOp.substring(0, Math.min(3, simOp.length()));
                String mnc = simOp.substring(Math.min(3, simOp.length()));
                HashMap<String, String> mMccMnc = new HashMap<String, String>();
                mMccMnc.put(StringDecoder.decode(6275), mcc);
                mMccMnc.put(StringDecoder.decode(6274), mnc);
                return mMccMnc;
            }
        }catch(Exception e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return null;
    }

    /**
     * 读取安全设置项，默认 0
     */
    public int getSecureSetting(){
        int value = 0;
        try {
            // Falls back to 0 when the setting is absent; a null SDK context throws, is caught,
            // and also gives 0.
            value = Settings.Secure.getInt(SdkController.getInstance().getContext().getContentResolver(), StringDecoder.decode(49412), 0);
        }catch(Throwable e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return value;
    }

    // 获取屏幕方向
    public int getOrientation(Context context){
        try{
            if (context != null && context.getResources() != null) {
                Configuration configuration = context.getResources().getConfiguration();
                if(configuration == null){
                    return 1;
                }
                int ori = configuration.orientation;
                // Only landscape, value 2, returns 2. Portrait, undefined, a null configuration or
                // an error all give 1.
                if (ori == 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }catch(Throwable e) {
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return 1;
    }

    // 获取设备标识
    public int getDeviceFlag() {
        return DensityUtils.getDeviceFlag();
    }

    // 读取系统设置项（整数）
    public String getSystemIntSetting(Context context) {
        try {
            if (context == null) {
                return "";
            }
            // getInt without a default throws when the setting is absent, so the catch returns a
            // decoded fallback; a null context returns "".
            return String.valueOf(Settings.System.getInt(context.getContentResolver(), StringDecoder.decode(11789)));
        } catch (Exception e) {
            return StringDecoder.decode(1183);
        }
    }

    // 根据 Build 属性判断
    public int isKnownBuildProfile(){
        // Returns 1 at the first Build field that matches a decoded string: fingerprint, then
        // model, manufacturer, brand plus device, product, then hardware. Returns 0 when none
        // match. Nothing here is caught.
        String FINGERPRINT = Build.FINGERPRINT;
        if (FINGERPRINT.startsWith(StringDecoder.decode(14535)) || FINGERPRINT.startsWith(StringDecoder.decode(1094))  ) {
            return 1;
        }

        if (Build.MODEL.contains(StringDecoder.decode(14536))
                || Build.MODEL.contains(StringDecoder.decode(14537))
                || Build.MODEL.contains(StringDecoder.decode(14538))) {
            return 1;
        }

        if (Build.MANUFACTURER.contains(StringDecoder.decode(14539))) {
            return 1;
        }

        if (Build.BRAND.startsWith(StringDecoder.decode(14535)) && Build.DEVICE.startsWith(StringDecoder.decode(14535))) {
            return 1;
        }

        if (StringDecoder.decode(14536).equals(Build.PRODUCT)) {
            return 1;
        }

        String HARDWARE=Build.HARDWARE;
        if (HARDWARE.equals(StringDecoder.decode(11511))) {
            return 1;
        }
        if (HARDWARE.equals(StringDecoder.decode(23040))) {
            return 1;
        }
        if (HARDWARE.contains(StringDecoder.decode(23041))) {
            return 1;
        }
        
        return 0;
    }

    // 获取系统设置字符串
    public String getSystemSettingString(Context context){
        if(context == null){
            return "";
        }

        String systemSettingStr = "";
        try{   
            systemSettingStr = Settings.System.getString(context.getContentResolver(),StringDecoder.decode(23079));
        }catch(Throwable e){
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        // A null setting or a failed read both end as "".
        if(!TextUtils.isEmpty(systemSettingStr)){
            return systemSettingStr; 
        }
        return "";
    }

    //判断是否是平板
    public int isTablet(Context context) {
        if (context == null) return 0;
        try {
            // The masked size field is 3 for LARGE and 4 for XLARGE, so either gives 1; NORMAL,
            // which is 2, gives 0.
            if (context.getResources()  != null && context.getResources().getConfiguration()  != null &&  (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return 1;
            } else {
                return 0;
            }
        } catch (Throwable e){
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return 0;
    }

    /**
     * 获取指定应用包的信息
     * 包括是否安装/启用、版本名、版本号
     */
    public  HashMap<String,Object> getTargetPackageInfo(){
        String packageName = StringDecoder.decode(142);
        HashMap<String, Object> infoMap = new HashMap<>();
        try {
            Context context = SdkController.getInstance().getContext();
            // Status 0 means the package could not be checked. After a successful lookup, 1 means
            // enabled and 2 means installed but disabled.
            if (null == context) {
                infoMap.put(StringDecoder.decode(49413), 0);
                return infoMap;
            }

            PackageManager packageManager = context.getPackageManager();
            if (null == packageManager) {
                infoMap.put(StringDecoder.decode(49413), 0);
                return infoMap;
            }

            // Throws NameNotFoundException when the package is not installed; the map is then
            // returned empty, with no status key.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            boolean enabled = applicationInfo.enabled;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            infoMap.put(StringDecoder.decode(49413), enabled ? 1 : 2);
            infoMap.put(StringDecoder.decode(24643), packageInfo.versionName);
            infoMap.put(StringDecoder.decode(24642), packageInfo.versionCode);
            return infoMap;
        }catch (Throwable e){
            LogUtil2.error(logTag, e.getMessage(), e);
        }
        return infoMap;
    }

    // 获取 Google Play Services 是否可用
    public int getGooglePlayServicesStatus(){
        try{
            Context context = SdkController.getInstance().getContext();
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            // Returns the Play Services ConnectionResult code, where 0 means available; -1 is
            // returned when the check itself throws.
            int mGoogleApiAvailabilitySatusCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
            return mGoogleApiAvailabilitySatusCode;
        }catch(Throwable e){
            LogUtil2.error(logTag, e.getMessage(), e);
            return -1;
        }
    }

    /**
     * 检查是否拥有指定权限
     */
    public int checkPermission(Context activity){
        // Gives 1 when DensityUtils reports the decoded permission and 0 otherwise; the context is
        // passed straight through.
        return DensityUtils.hasPermission(activity, StringDecoder.decode(23038)) ? 1 : 0;
    }

    public int isDeviceRooted() {
        // Turns the boolean from DensityUtils into 1 or 0.
        return DensityUtils.isRooted() ? 1 : 0;
    }
}
