package sg.bigo.ads.request2;

/** BatteryInfo, written from its callers in the part: one instance holding the signal settings that the last config load brought. */
public class BatteryInfo {
    private static final BatteryInfo INSTANCE = new BatteryInfo();

    private volatile sg.bigo.ads.signals.AcSignals settings;

    public static BatteryInfo getInstance() { return INSTANCE; }

    public void update(sg.bigo.ads.signals.AcSignals settings) {
        this.settings = settings;
    }
}
