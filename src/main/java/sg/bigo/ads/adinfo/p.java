package sg.bigo.ads.adinfo;

/** p, written from its callers in the part (a type nothing here creates: only the members called). */
public interface p {
    boolean a();
    long b();
    long c();
}
