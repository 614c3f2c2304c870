package sg.bigo.ads.vast;

/** AdiSignalProvider, written from its callers in the part. */
public class AdiSignalProvider extends sg.bigo.ads.model.AdResource {
    public AdiSignalProvider() {}
    public AdiSignalProvider(java.lang.String p0) {}
}
