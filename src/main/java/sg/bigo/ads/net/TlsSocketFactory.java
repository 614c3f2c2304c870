package sg.bigo.ads.net;

/** TlsSocketFactory, written from its callers in the part. */
public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {
    public TlsSocketFactory() {}
    public TlsSocketFactory(javax.net.ssl.HttpsURLConnection p0) {}
    public void createSocket(java.net.Socket p0, java.lang.String p1, int p2, boolean p3) {}
}
