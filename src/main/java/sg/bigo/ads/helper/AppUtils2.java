package sg.bigo.ads.helper;

import java.util.ArrayList;

/** AppUtils2, written from its callers in the part. */
public class AppUtils2 {
    public static ArrayList getInstances() { return null; }
}
