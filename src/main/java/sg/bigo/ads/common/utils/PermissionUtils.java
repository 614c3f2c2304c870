package sg.bigo.ads.common.utils;

/** PermissionUtils, written from its callers in the part. */
public class PermissionUtils {
    public static Object getPermissions() { return null; }
}
