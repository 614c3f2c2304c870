package sg.bigo.ads.api.core;

/** DefaultIlrdSignalProvider, written from its callers in the part. */
public class DefaultIlrdSignalProvider extends sg.bigo.ads.adinfo.IlrdSignalProvider {
}
