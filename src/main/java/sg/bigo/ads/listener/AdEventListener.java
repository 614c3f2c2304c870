package sg.bigo.ads.listener;

/** AdEventListener, written from its callers in the part. */
public class AdEventListener {
    public void onViewable(java.lang.String p0, java.lang.String p1, int p2) {}
}
