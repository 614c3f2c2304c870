package sg.bigo.ads.config;

/** AdTask, written from its callers in the part. */
public class AdTask extends sg.bigo.ads.task.RequestTask {
    public static class Impl extends sg.bigo.ads.config.AdTask {
        public Impl() {}
        public Impl(sg.bigo.ads.config.AppConfig2 p0, sg.bigo.ads.parcel.AdConfig2 p1, sg.bigo.ads.adinfo.AdSettings2 p2, java.lang.String p3, java.lang.String p4) {}
        public void setListener(sg.bigo.ads.config.ConfigListener p0) {}
    }
}
