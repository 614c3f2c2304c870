package sg.bigo.ads.vast;

/** AcSignals, written from its callers in the part. */
public class AcSignals extends sg.bigo.ads.model.AdTypeInfo {
    public AcSignals() {}
    public AcSignals(boolean p0, java.lang.String p1) {}
}
