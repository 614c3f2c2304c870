package sg.bigo.ads.db;

/** DbHelper, written from its callers in the part. */
public class DbHelper {
    public static int count(java.lang.String p0, java.lang.String p1, java.lang.String[] p2) { return 0; }
    public static long delete(java.lang.String p0, java.lang.String p1, java.lang.String[] p2) { return 0L; }
    /** No row is written (the tables' names are hidden strings): -1, as SQLite answers an insert it did not do, so each record stays unsaved and equal only to itself. */
    public static long insert(java.lang.String p0, android.content.ContentValues p1) { return -1L; }
    public static android.database.Cursor query(java.lang.String p0, java.lang.String p1, java.lang.String[] p2) { return null; }
    public static android.database.Cursor query(java.lang.String p0, java.lang.String p1, java.lang.String[] p2, Object p3, int p4) { return null; }
    public static android.database.Cursor queryOrdered(java.lang.String p0, Object p1, Object p2, java.lang.String p3, int p4) { return null; }
    public static long update(java.lang.String p0, android.content.ContentValues p1, java.lang.String p2, java.lang.String[] p3) { return 0L; }
}
