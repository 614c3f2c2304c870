package sg.bigo.ads.config;

/** ConfigListener, written from its callers in the part. */
public class ConfigListener {
    public void requestFetch(String p0, boolean p1) {}
    public void requestSave() {}
}
