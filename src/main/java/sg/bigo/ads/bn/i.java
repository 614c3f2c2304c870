package sg.bigo.ads.bn;

/** i: a failed request: its code (HTTP status, 700s for the network, 800 for a local rejection) and message. */
public class i extends Exception {
    public final int a;

    public i(int code, String message) {
        super(message);
        this.a = code;
    }
}
