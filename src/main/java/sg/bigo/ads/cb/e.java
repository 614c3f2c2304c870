package sg.bigo.ads.cb;

/** e: hears the requests that the load queue started: their ads or their failure, and the network. */
public interface e {
    void a(boolean enabled);

    void a(int id, Object result, Object[] results);

    void a(int id, int code, int subCode, String message, Object extra);
}
