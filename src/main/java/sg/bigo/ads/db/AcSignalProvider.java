package sg.bigo.ads.db;

/** AcSignalProvider, written from its callers in the part. */
public class AcSignalProvider {
    public void report(android.content.Context p0, Object p1, java.lang.String p2, java.lang.String p3, boolean p4) {}
}
