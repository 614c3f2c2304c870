package sg.bigo.ads.database;

/** DbHelper, written from its callers in the part. */
public class DbHelper {
    public static Object delete(java.lang.String p0, java.lang.String p1, Object p2) { return null; }
    public static long insert(java.lang.String p0, android.content.ContentValues p1) { return 0L; }
}
