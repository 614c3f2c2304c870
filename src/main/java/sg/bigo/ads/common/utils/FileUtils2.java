package sg.bigo.ads.common.utils;

/** FileUtils2, written from its callers in the part. */
public class FileUtils2 {
    public static String convertName(java.lang.String p0) { return toSafeName(p0); }
    public static boolean exists(java.lang.String p0) { return false; }
    public static boolean existsInDir(java.lang.String p0, java.lang.String p1) { return false; }
    public static long fileSize(java.lang.String p0, int p1) { return 0L; }
    public static String getTempPath(java.lang.String p0) { return null; }
    public static boolean isFileValid(java.io.File p0) { return false; }
    public static boolean isValidFile(java.lang.Object p0) { return false; }
    /** The name with every character other than letters, digits, dot, dash and underscore replaced by an underscore. */
    public static String toSafeName(java.lang.String p0) { return p0 == null ? null : p0.replaceAll("[^A-Za-z0-9._-]", "_"); }
    public static void touchFile(java.lang.String p0, java.lang.String p1) {}
}
