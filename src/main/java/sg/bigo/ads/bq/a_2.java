package sg.bigo.ads.bq;

/** a_2: the raw answer to a request: status code and body text. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String body) {
        this.a = code;
        this.b = body;
    }
}
