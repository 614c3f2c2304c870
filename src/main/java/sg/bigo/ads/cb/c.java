package sg.bigo.ads.cb;

/** c: hears the outcome of one ad load: the ads, or the failure with the request and its setting. */
public interface c {
    void a(int id, Object info, Object[] ads);

    void a(int id, int code, int subCode, String message, Object extra);
}
