package sg.bigo.ads;

/** AcSignals, written from its callers in the part. */
public class AcSignals {
    public Object slotId;
    public void update(android.content.Context p0) {}
}
