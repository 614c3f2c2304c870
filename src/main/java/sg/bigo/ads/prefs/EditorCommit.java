package sg.bigo.ads.prefs;

/** EditorCommit, written from its callers in the part. */
public class EditorCommit {
    public static class Holder {
        public static void init() {}
        public static class Applier {
            public static void apply(android.content.SharedPreferences.Editor p0) { p0.apply(); }
        }
    }
}
