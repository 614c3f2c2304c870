package sg.bigo.ads.parcel;

/** AdLoader, written from its callers in the part. */
public class AdLoader {
    public AdLoader.LoadHandle load(java.lang.String p0) { return null; }
    public static class FallbackLoader extends sg.bigo.ads.parcel.AdLoader.LoadHandle {
        public FallbackLoader() {}
        public FallbackLoader(java.lang.String p0) {}
    }
    public static class LoadHandle {
        public void start() {}
    }
}
