package sg.bigo.ads.bw;

import android.os.Build;

import java.util.Locale;

/** a_2: the OS version and the country setting. */
public class a_2 {
    public static String a() {
        return Build.VERSION.RELEASE;
    }

    public static String b() {
        return Locale.getDefault().getCountry();
    }
}
