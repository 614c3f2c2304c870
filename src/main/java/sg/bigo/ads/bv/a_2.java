package sg.bigo.ads.bv;

import java.util.TimeZone;

/** a_2: the time zone id. */
public class a_2 {
    public static String a() {
        return TimeZone.getDefault().getID();
    }
}
