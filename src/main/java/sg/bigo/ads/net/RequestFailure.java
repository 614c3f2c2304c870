package sg.bigo.ads.net;

/** RequestFailure, written from its callers in the part. */
public class RequestFailure extends sg.bigo.ads.net.RequestException {
    public RequestFailure() {}
    public RequestFailure(int p0, java.lang.String p1) { super(p0, p1); }
}
