package sg.bigo.ads.request2;

/** TrafficTimer, written from its callers in the part. */
public class TrafficTimer {
    public boolean enabled;
    public Object encoder;
    public static sg.bigo.ads.request2.TrafficTimer getInstance() { return null; }
}
