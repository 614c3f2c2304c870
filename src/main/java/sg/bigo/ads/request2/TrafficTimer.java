package sg.bigo.ads.request2;

/** TrafficTimer, written from its callers in the part: one instance; while enabled, ad requests also send the placement through its encoder. Nothing in the part enables it. */
public class TrafficTimer {
    public interface Encoder {
        String encode(String text);
    }

    private static final TrafficTimer INSTANCE = new TrafficTimer();

    public boolean enabled;
    public Encoder encoder;

    public static sg.bigo.ads.request2.TrafficTimer getInstance() { return INSTANCE; }
}
