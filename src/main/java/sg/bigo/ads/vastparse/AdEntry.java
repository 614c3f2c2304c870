package sg.bigo.ads.vastparse;

/** AdEntry, written from its callers in the part. */
public class AdEntry {
    public AdEntry() {}
    public AdEntry(org.w3c.dom.Node p0) { node = p0; }
    public org.w3c.dom.Node node;
}
