package sg.bigo.ads.api.core;

/** NiSignalProvider, written from its callers in the part. */
public class NiSignalProvider {
    public NiSignalProvider() {}
    public NiSignalProvider(int p0) {}
}
