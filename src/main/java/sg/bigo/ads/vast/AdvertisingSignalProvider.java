package sg.bigo.ads.vast;

/** AdvertisingSignalProvider, written from its callers in the part. */
public class AdvertisingSignalProvider extends sg.bigo.ads.model.CompanionItem {
    public AdvertisingSignalProvider() {}
    public AdvertisingSignalProvider(java.lang.String p0, java.lang.String p1) {}
}
