package sg.bigo.ads.net;

/** ProbeConnection, written from its callers in the part. */
public class ProbeConnection {
    public ProbeConnection() {}
    public ProbeConnection(java.lang.String p0) {}
    public java.net.HttpURLConnection connection;
    public Object input;
    public Object url;
    public void close() {}
    public java.net.HttpURLConnection openConnection() { return null; }
    public void read(byte[] p0) {}
}
