/*
 * Static helpers used by the ad code: they read manifest meta-data, hash a string to hex, wrap ad
 * objects as AdInfo, read the app label and requested orientation, filter JSON entries by
 * registered SDK name, and parse doubles. Most helpers catch their own exceptions, log or report
 * them, and return a fallback such as an empty string, an empty array, a new AdInfo, true or zero
 * instead of throwing.
 */
package alsavio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import helper.log.ErrorLog;

public abstract class AdUtils {

    /** 安全获取 int 类型 meta-data */
    public static String getMetaDataInt(Context context) {
        String channelId = StringDecoder.d(62247);
        String channelName = "";
        try {
            // The key is a decoded constant. Bundle.getInt gives 0 for a missing key, so that case
            // yields "0". A missing metaData bundle throws, and the method then returns the empty
            // string.
            channelName = String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(channelId));
        } catch (Exception e) {
            ErrorLog.report(StringDecoder.d(62248), e, e);
        }
        return channelName;
    }

    /** 安全获取 String 类型 meta-data */
    public static String getMetaDataString(Context context, String channelId) {
        String channelName = "";
        try {
            // Unlike the int variant, this can return null, because Bundle.getString returns null
            // when the key is absent.
            channelName = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(channelId);
        } catch (Exception e) {
            ErrorLog.report(StringDecoder.d(62248), e, e);
        }
        return channelName;
    }

    /**
     * 计算字符串的摘要，返回 16 进制字符串。
     */
    public static String digestHex(String str) {
        try {
            // Both the algorithm name and the charset are decoded constants.
            MessageDigest md = MessageDigest.getInstance(StringDecoder.d(3668));
            byte[] bytes = md.digest(str.getBytes(StringDecoder.d(251)));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff maps a signed byte into 0..255. For example, byte -1 becomes
                // 255 and gives "ff".
                int i = b & 0xff;
                // Integer.toHexString gives a single digit below 16 (10 gives "a"), so a decoded
                // prefix is appended first to keep each byte two characters wide.
                if (i < 0x10) sb.append(StringDecoder.d(1183));
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            AdLog.e(e.getMessage(), e);
        } catch (UnsupportedEncodingException ex) {
            AdLog.e(ex.getMessage(), ex);
        }
        // Reached when the algorithm or charset is unavailable; callers then get the empty string.
        return "";
    }

    /**
     * 将广告适配器对象转换为 AdInfo。
     * 支持 {@link MaxAd} 和 {@link AdInfo} 两种输入类型。
     */
    public static AdInfo toAdInfo(Object object, Object type) {
        AdInfo maxAd = null;
        String name = "";
        try {
            String tag = StringDecoder.d(62249);
            // A MaxAd is copied into a new AdInfo from its revenue, revenue precision and network
            // name, and a decoded label is set for the log line. An AdInfo argument is returned as
            // it is.
            if (object instanceof MaxAd) {
                MaxAd maxAd1 = (MaxAd) object;
                name = StringDecoder.d(224);
                maxAd = new AdInfo(maxAd1.getRevenue(), maxAd1.getRevenuePrecision(),maxAd1.getNetworkName());
            }

            if (object instanceof AdInfo) {
                maxAd = (AdInfo) object;
            }

            if (maxAd!=null) {
                AdLog.i(tag+ name+ StringDecoder.d(34474)+type+StringDecoder.d(18)+ maxAd);
            }
        } catch (Exception e){
            AdLog.e(e.getMessage(), e);
        }
        // Null input, an unrecognised type or a failure before assignment all end here, so callers
        // never receive null.
        if(maxAd==null){
            maxAd = new AdInfo();
        }
        return maxAd;
    }

    /**
     * 获取当前应用名称。
     */
    public static String getAppName(Activity activity) {
        String appName = "";
        try {
            PackageManager pm = activity.getPackageManager();
            appName = activity.getApplicationInfo().loadLabel(pm).toString();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return appName;
    }

    /**
     * 判断屏幕是否为横屏（请求方向为 0 或 6，或读取失败时视为横屏）。
     */
    public static boolean isLandscape(Activity activity) {
        // Starts true, so a failure reading the orientation counts as landscape. Only the two
        // landscape constants keep it true; reverse or user landscape modes give false.
        boolean isLandscape = true;
        try {
            int orientation = activity.getRequestedOrientation();
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                isLandscape = false;
            }

        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return isLandscape;
    }

    public static JSONArray filterJsonArray(JSONArray arr){
        JSONArray newArr = new JSONArray();
        try {
            // An element that is not an object makes optJSONObject return null. The resulting
            // exception ends the loop, and the entries kept so far are returned.
            for (int i = 0; i<arr.length(); i++){
                JSONObject obj = arr.optJSONObject(i);
                // Entries without the channel field compare as the empty string.
                String channel = obj.optString(StringDecoder.d(1966), "");
                // An entry is added once per matching name, so a name listed twice in sdkNames
                // adds the entry twice.
                for (String sdkName : (ArrayList<String>) AdSdkInitializer.sdkNames) {
                    if(sdkName.equals(channel)){
                        newArr.put(obj);
                    }
                }
            }
        } catch (Exception e){
            AdLog.e(e.getMessage(), e);
        }
        return newArr;
    }

    /**
     * 安全解析 double，避免解析异常。
     */
    public static double parseDoubleSafe(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            // Null or malformed text gives 0, so a zero result may mean either a real zero or a
            // parse failure.
            return 0d;
        }
    }
}
