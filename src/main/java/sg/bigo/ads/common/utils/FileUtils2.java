package sg.bigo.ads.common.utils;

/** FileUtils2, written from its callers in the part. */
public class FileUtils2 {
    public static Object convertName(java.lang.String p0) { return null; }
    public static boolean exists(java.lang.String p0) { return false; }
    public static boolean existsInDir(java.lang.String p0, java.lang.String p1) { return false; }
    public static long fileSize(java.lang.String p0, int p1) { return 0L; }
    public static String getTempPath(java.lang.String p0) { return null; }
    public static boolean isFileValid(java.io.File p0) { return false; }
    public static boolean isValidFile(java.lang.Object p0) { return false; }
    public static Object toSafeName(java.lang.String p0) { return null; }
    public static void touchFile(java.lang.String p0, java.lang.String p1) {}
}
