package sg.bigo.ads.model;

/** AcSignals, written from its callers in the part (a type nothing here creates: only the members called). */
public interface AcSignals {
    String getAdId();
    int getIndexMacroValue();
    int getOffsetMacroValue();
    String getSlotId();
}
