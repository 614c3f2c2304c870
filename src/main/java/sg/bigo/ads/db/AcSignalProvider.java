package sg.bigo.ads.db;

/** AcSignalProvider, written from its callers in the part (a type nothing here creates: only the members called). */
public interface AcSignalProvider {
    void report(android.content.Context p0, Object p1, java.lang.String p2, java.lang.String p3, boolean p4);
}
