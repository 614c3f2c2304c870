package sg.bigo.ads.bn;

/** g: the address a request goes to. */
public final class g {
    public final String a;

    public g(String url) {
        this.a = url;
    }
}
