package sg.bigo.ads.bw;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** b: the device's network: type, operator, country; and the network watch. */
public class b {
    static volatile boolean watching;

    /** Restarts the network watch after the SDK is turned back on. */
    public static void a() {
        watching = true;
    }

    /** The network type: 0 none, 1 wifi, 2 mobile, 3 other. */
    public static int b(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 0;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The network operator code, or "". */
    public static String d(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    /** The SIM's country, or "". */
    public static String f(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        return country == null ? "" : country;
    }

    /** Starts the network watch. */
    public static void g(Context context) {
        watching = true;
    }

    /** Starts the network watch early (a feature switch asks for it at init). */
    public static void i(Context context) {
        watching = true;
    }
}
