package sg.bigo.ads.vast;

/** AudSignalProvider, written from its callers in the part. */
public class AudSignalProvider extends sg.bigo.ads.model.AdResource {
    public AudSignalProvider() {}
    public AudSignalProvider(java.lang.String p0, java.lang.String p1) {}
}
