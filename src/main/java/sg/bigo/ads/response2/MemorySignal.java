package sg.bigo.ads.response2;

/** MemorySignal, written from its callers in the part. */
public class MemorySignal extends sg.bigo.ads.api.core.CoreAdInfo.EndCard {
    public MemorySignal() {}
    public MemorySignal(org.json.JSONObject p0) {}
}
