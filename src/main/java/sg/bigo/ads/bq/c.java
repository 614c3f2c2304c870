package sg.bigo.ads.bq;

/** c: an answer handed to a request's callback. */
public class c {
    public final a_2 a;

    public c(a_2 raw) {
        this.a = raw;
    }
}
