package sg.bigo.ads.ck;

/** a_2$2: tells the request's config loader that a request reported a config value to apply. */
public final class a_2$2 implements Runnable {
    final a_2 a;
    final String b;
    final String c;
    final long d;

    public a_2$2(a_2 request, String value, String requestKey, long startTime) {
        this.a = request;
        this.b = value;
        this.c = requestKey;
        this.d = startTime;
    }

    @Override
    public void run() {
        a.c_3.a(c, b);
        a_2.a(a, c);
    }
}
