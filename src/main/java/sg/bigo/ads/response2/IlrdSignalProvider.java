package sg.bigo.ads.response2;

/** IlrdSignalProvider, written from its callers in the part. */
public class IlrdSignalProvider extends sg.bigo.ads.response2.Media {
    public IlrdSignalProvider() {}
    public IlrdSignalProvider(org.json.JSONObject p0) {}
}
