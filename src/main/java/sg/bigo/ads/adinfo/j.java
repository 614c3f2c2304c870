package sg.bigo.ads.adinfo;

/** j, written from its callers in the part. */
public class j {
    public sg.bigo.ads.ai.b q() { return null; }
    public sg.bigo.ads.ai.d r() { return null; }
    public boolean t() { return false; }
}
