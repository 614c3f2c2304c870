package sg.bigo.ads.common.utils;

/** FileUtils2, written from its callers in the part. */
public class FileUtils2 {
    public static String convertName(java.lang.String p0) { return toSafeName(p0); }
    public static boolean exists(java.lang.String p0) { return p0 != null && new java.io.File(p0).exists(); }
    public static boolean existsInDir(java.lang.String p0, java.lang.String p1) { return p0 != null && p1 != null && new java.io.File(p0, p1).exists(); }
    /** The file's length in bytes, 0 when there is none (every caller passes 1). */
    public static long fileSize(java.lang.String p0, int p1) { return p0 == null ? 0L : new java.io.File(p0).length(); }
    public static String getTempPath(java.lang.String p0) { return null; }
    /** A file that exists and holds something. */
    public static boolean isFileValid(java.io.File p0) { return p0 != null && p0.isFile() && p0.length() > 0; }
    public static boolean isValidFile(java.lang.String p0) { return p0 != null && isFileValid(new java.io.File(p0)); }
    /** The name with every character other than letters, digits, dot, dash and underscore replaced by an underscore. */
    public static String toSafeName(java.lang.String p0) { return p0 == null ? null : p0.replaceAll("[^A-Za-z0-9._-]", "_"); }
    /** Marks the file as just used, creating it (and its folder) when it is missing. */
    public static void touchFile(java.lang.String p0, java.lang.String p1) {
        java.io.File file = new java.io.File(p0, p1);
        try {
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            } else if (file.getParentFile() != null && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
                file.createNewFile();
            }
        } catch (java.io.IOException ignored) {
        }
    }
}
