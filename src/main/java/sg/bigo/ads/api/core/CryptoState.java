package sg.bigo.ads.api.core;

/** CryptoState, written from its callers in the part. */
public class CryptoState implements sg.bigo.ads.adinfo.AdInfo2 {
    public void getExtras() {}
    public void parse(java.lang.String p0) {}
}
