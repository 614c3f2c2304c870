package sg.bigo.ads.cb;

/** b: hears the config loader's failures and messages. */
public interface b {
    void a(int id, int code, int subCode, String message, Object extra);

    void a(int id, String message);
}
