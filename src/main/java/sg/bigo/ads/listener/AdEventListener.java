package sg.bigo.ads.listener;

/** AdEventListener, written from its callers in the part (a type nothing here creates: only the members called). */
public interface AdEventListener {
    void onViewable(java.lang.String p0, java.lang.String p1, int p2);
}
