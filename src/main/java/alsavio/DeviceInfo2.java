/*
 * Static helpers that report device details. resolveDeviceId hands a cached id to the listener or
 * starts an asynchronous lookup that the shared IdResolver settles, with a one-second timeout
 * queued on the main looper. The other methods each read the platform once and return a value: a
 * system property made printable, a random UUID mixed with build fields, a network type label, the
 * SIM operator code and an emulator flag.
 */
package alsavio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.LocalSaveUtil;
import com.yk.ads.util.LogUtil;

import java.util.Random;
import java.util.UUID;

public abstract class DeviceInfo2 {

    /**
     * The listener is called synchronously when an id is already cached; otherwise the result
     * arrives later through IdResolver.
     */
    public static void resolveDeviceId(Context context, ResultListener listener) {
        String cached = LocalSaveUtil.getString(context, StringDecoder.d(62254), "");
        if (TextUtils.isEmpty(cached)) {
            if (IdResolver.instance == null) {
                IdResolver.instance = new IdResolver();
            }

            IdResolver resolver = IdResolver.instance;
            AdRequestInfo info = new AdRequestInfo(context, listener);
            try {
                // Clearing finished is required because the previous lookup left it true, and
                // deliver would otherwise drop every new result.
                resolver.finished = false;
                resolver.callback = info;
                Handler handler = new Handler(Looper.getMainLooper());
                TimeoutTask timeoutTask = new TimeoutTask(resolver, handler, info);
                handler.postDelayed(timeoutTask, 1000L);
                // The fetch runs on a new thread, away from the main looper where the 1000 ms
                // timeout is queued; both tasks hold the same resolver and info.
                new Thread(new IdFetchTask(resolver, context, info, handler, timeoutTask)).start();
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
                // If setup throws, an empty id is delivered at once so the caller still gets an
                // answer.
                resolver.deliver("", info);
            }
        } else {
            listener.onResult(cached);
        }
    }

    /**
     * Keeps printable ASCII (codes 32 to 126) as is and rewrites every other character through the
     * decoded format with its numeric code; a null property or any throwable gives an empty
     * string.
     */
    public static String getSafeSystemProperty() {
        String result;
        try {
            String path = System.getProperty(StringDecoder.d(2897));
            if (path == null) return "";
            StringBuilder builder = new StringBuilder();
            int len = path.length();
            for (int i = 0; i < len; i++) {
                char c = path.charAt(i);
                boolean visible = c > 31 && c < 127;
                if (visible) {
                    builder.append(c);
                } else {
                    String charCode = String.format(StringDecoder.d(2898), (int) c);
                    builder.append(charCode);
                }
            }
            result = builder.toString();
        } catch (Throwable ignored) {
            result = "";
        }
        return result;
    }

    public static String generateUuid() {
        String encodeType = "";
        if (!TextUtils.isEmpty(encodeType)) {
            LogUtil.info(StringDecoder.d(103423));
        } else {
            LogUtil.info(StringDecoder.d(103424));
            Random random = new Random();
            // Three random ints in hex, so the result differs on every call and is not a stable
            // device id.
            String randomHex = Integer.toHexString(random.nextInt())
                    + Integer.toHexString(random.nextInt())
                    + Integer.toHexString(random.nextInt());
            String separator = StringDecoder.d(1152);
            String deviceInfo = Build.BRAND + separator + Build.PRODUCT + separator + Build.DEVICE + separator +
                    Build.ID + separator + Build.VERSION.INCREMENTAL;
            // Each half is an int hash widened to long and so sign-extended: a hash of -1 fills
            // that half with 0xFFFFFFFFFFFFFFFF.
            encodeType = new UUID(randomHex.hashCode(), deviceInfo.hashCode()).toString();
        }
        return encodeType;
    }

    /**
     * Returns one decoded label for no connection, links that are neither Wi-Fi nor mobile, and
     * any exception; another for Wi-Fi; and for mobile a label chosen by subtype.
     */
    public static String getNetworkType(Context context) {
        String result;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.d(497));
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean connected = activeNetwork != null && activeNetwork.isConnected();
            if (!connected) {
                return StringDecoder.d(1095);
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.d(3052);
            }
            boolean isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            if (!isMobile) {
                return StringDecoder.d(1095);
            }

            String subType = activeNetwork.getSubtypeName();
            switch (activeNetwork.getSubtype()) {
                // 1xRTT, CDMA, EDGE, GPRS and iDEN share one label.
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return StringDecoder.d(42132);
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    // These subtypes leave the switch and get the label returned after it, the
                    // same one given to unknown subtypes whose names match any of the three
                    // decoded names.
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return StringDecoder.d(42130);
                default:
                    // unknown subtypes report their own name unless they match one of the known names
                    boolean isOther = !subType.equalsIgnoreCase(StringDecoder.d(500))
                            && !subType.equalsIgnoreCase(StringDecoder.d(501))
                            && !subType.equalsIgnoreCase(StringDecoder.d(502));
                    result = isOther ? subType : StringDecoder.d(42131);
                    return result;
            }
            return StringDecoder.d(42131);
        } catch (Exception e) {
            result = StringDecoder.d(1095);
        }
        return result;
    }

    public static String getSimOperator(Context context) {
        // On Android 10 and later the operator is not read and an empty string is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.d(495));
        String perm = StringDecoder.d(19796);
        String defaultVal = StringDecoder.d(27132);

        // Without the decoded permission, a fixed decoded value is returned instead of the
        // operator code.
        return context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
                ? tm.getSimOperator()
                : defaultVal;
    }

    /**
     * Returns 1 when any build marker matches, when the decoded intent resolves to no activity, or
     * when no light sensor (type 5) is found; it returns 0 only when every check passes, and also
     * when any exception is thrown.
     */
    public static int isEmulator(Context context) {
        String serialMarker = StringDecoder.d(6850);
        String modelMarker = StringDecoder.d(14536);
        String brandPrefix = StringDecoder.d(14535);
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(StringDecoder.d(84079)));
            intent.setAction(StringDecoder.d(8227));
            // When no activity handles this intent the large condition is false, so the method
            // returns 1.
            boolean isValid = intent.resolveActivity(context.getPackageManager()) != null;
            String fingerprint = Build.FINGERPRINT;
            if (!fingerprint.startsWith(brandPrefix)
                    && !fingerprint.toLowerCase().contains(StringDecoder.d(33004))
                    && !fingerprint.toLowerCase().contains(StringDecoder.d(19795))) {
                String model = Build.MODEL;
                if (!model.contains(modelMarker)
                        && !model.contains(StringDecoder.d(14537))
                        && !model.contains(StringDecoder.d(103425))
                        && !model.contains(StringDecoder.d(103426))
                        && !Build.SERIAL.equalsIgnoreCase(serialMarker)
                        && !Build.MANUFACTURER.contains(StringDecoder.d(14539))
                        && (!Build.BRAND.startsWith(brandPrefix) || !Build.DEVICE.startsWith(brandPrefix))
                        && !modelMarker.equals(Build.PRODUCT)
                        && !((TelephonyManager) context.getSystemService(StringDecoder.d(495))).getNetworkOperatorName()
                        .toLowerCase().equals(serialMarker)
                        && isValid) {
                    // a device without a light sensor is still treated as an emulator
                    boolean noSensor;
                    try {
                        noSensor = ((SensorManager)
                                context.getSystemService(StringDecoder.d(11795))).getDefaultSensor(5) == null;
                    } catch (Exception e) {
                        // A failed sensor lookup counts as having a sensor, so it does not mark
                        // the device.
                        noSensor = false;
                    }
                    if (!noSensor) {
                        return 0;
                    }
                }
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

}
