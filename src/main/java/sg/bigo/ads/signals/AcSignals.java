package sg.bigo.ads.signals;

/** AcSignals, written from its callers in the part. */
public class AcSignals {
    public void parse(org.json.JSONObject p0) {}
}
