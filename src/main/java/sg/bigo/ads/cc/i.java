package sg.bigo.ads.cc;

/** i: the info a task carries into its request. */
public class i {
    public final String a;

    public i(String info) {
        this.a = info;
    }

    public String e() {
        return a;
    }
}
