package sg.bigo.ads.model;

/** AcSignals, written from its callers in the part. */
public class AcSignals {
    public String getAdId() { return null; }
    public int getIndexMacroValue() { return 0; }
    public int getOffsetMacroValue() { return 0; }
    public String getSlotId() { return null; }
}
