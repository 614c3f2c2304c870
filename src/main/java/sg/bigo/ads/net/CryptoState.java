package sg.bigo.ads.net;

/** CryptoState, written from its callers in the part. */
public class CryptoState extends java.lang.Throwable {
    public CryptoState() {}
    public CryptoState(java.lang.String p0) {}
}
