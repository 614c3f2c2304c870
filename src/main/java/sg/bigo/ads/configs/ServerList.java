package sg.bigo.ads.configs;

/** ServerList, written from its callers in the part. */
public class ServerList {
    public AdCallback pick(java.lang.String p0) { return null; }
}
