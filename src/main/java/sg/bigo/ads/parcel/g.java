package sg.bigo.ads.parcel;

/** g, written from its callers in the part. */
public class g {
    public Object L() { return null; }
    public Object M() { return null; }
    public Object N() { return null; }
}
