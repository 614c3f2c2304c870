package sg.bigo.ads.net;

/** RequestException, written from its callers in the part. */
public class RequestException extends java.lang.Exception {
    public RequestException() {}
    public RequestException(int p0, String p1) { super(p1); code = p0; }
    public int code;
}
