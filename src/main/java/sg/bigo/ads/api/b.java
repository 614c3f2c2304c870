package sg.bigo.ads.api;

/** b: one ad load as the queue sees it: slot, ad type, a standby slot, and its timing. */
public class b {
    public final String e;
    public final int h;
    public String a;
    public final a_2 g = new a_2();

    public b(String slotId, int adType) {
        this.e = slotId;
        this.h = adType;
    }

    /** The slot's ad type does not fit this load (the queue then fails it with 1016). */
    public boolean a(int adType) {
        return adType != h;
    }

    public int c() {
        return h;
    }

    public String d() {
        return e;
    }

    /** Loaded as a stream of ads rather than one answer. */
    public boolean f() {
        return false;
    }

    /** When the load was first started, in ms (0 until then). */
    public static class a_2 {
        public long k;
    }
}
