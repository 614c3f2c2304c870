package sg.bigo.ads.constants;

/** Constants2, written from its callers in the part. */
public class Constants2 {
    public static java.lang.CharSequence EXCLUDED_PACKAGE;
    public static String FLAG_VALUE;
    public static String KEY_ACCESSIBILITY;
    public static String KEY_PROXY;
    public static String KEY_PROXY_APP;
    public static String KEY_PROXY_CLASS;
    public static String KEY_SETTINGS;
    public static String KEY_UID;
    public static String PROPERTY_KEY;
    public static String REFLECT_CLASS;
    public static String REFLECT_METHOD;
    public static String SOURCE_DIR_PREFIX;
}
