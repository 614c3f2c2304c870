package sg.bigo.ads.config;

/** AdSettings, written from its callers in the part. */
public class AdSettings {
    public boolean isExtraTypeAllowed() { return false; }
}
