package sg.bigo.ads.config;

/** ConfigResult, written from its callers in the part. */
public class ConfigResult {
    public ConfigResult() {}
    public ConfigResult(java.lang.String p0, boolean p1) {}
    public ConfigResult(java.lang.String p0, boolean p1, boolean p2, int p3, java.lang.String p4) {}
    public int code;
    public String message;
    public boolean plain;
    public boolean success;
    public static ConfigResult error(java.lang.String p0, boolean p1, int p2, java.lang.String p3) { return null; }
}
