package sg.bigo.ads.response2;

/** MemorySignalProvider, written from its callers in the part. */
public class MemorySignalProvider extends sg.bigo.ads.api.core.CoreAdInfo.PlayDetails {
    public MemorySignalProvider() {}
    public MemorySignalProvider(org.json.JSONObject p0) {}
}
