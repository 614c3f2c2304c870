package sg.bigo.ads.signals;

/** InfoCollector, written from its callers in the part. */
public interface InfoCollector {
    Object collect(android.content.Context p0) throws org.json.JSONException;
    String getKey();
}
